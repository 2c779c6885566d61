/*
 * Single-method contract through which an implementer is asked to open the login screen.
 */
package com.selderix.yunda_express.service;

public interface ServiceHelper {

    void startLoginActivity();
}
