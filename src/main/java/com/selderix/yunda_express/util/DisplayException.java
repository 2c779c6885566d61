/*
 * Checked exception that carries a message and, optionally, a wrapped exception; the wrapped one
 * lives in its own field, not in the superclass cause, so getCause() does not return it.
 */
package com.selderix.yunda_express.util;

/**
 * 异常显示
 */
public class DisplayException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	private Exception originalExcption;
	
    public DisplayException()
    {
        super();
    }
    
    public DisplayException(String message)
    {
        super(message);
    }
    
    public DisplayException(String message, Exception originalExcption)
    {
        super(message);
        this.originalExcption = originalExcption;
    }

	public Exception getOriginalExcption()
	{
		return originalExcption;
	}

	public void setOriginalExcption(Exception originalExcption)
	{
		this.originalExcption = originalExcption;
	}
}
