/*
 * Drives a Bluetooth label printer by building text page commands, encoding them as GB2312 and
 * writing them to one port in chunks of at most ten bytes. A caller connects first, which opens
 * the port and runs a handshake. Only a passed handshake sets the flag that print checks. The
 * drawing methods write whenever the port is open. A page is normally built by pageSetup, then any
 * draw calls, then print, which ends it. The model flag set at connect time chooses between two
 * font tables, two reverse-text paths and two ways of cutting.
 */
package com.qr.print;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.qr.printer.QRSDK;

import java.io.UnsupportedEncodingException;

/**
 * Keeps one port for its whole life; every connect method closes any open link on that port before
 * opening a new one.
 */
public class PrintPP_CPCL {
    /**
     * Created once in the constructor and never replaced, so a disconnect followed by a connect
     * reuses the same object.
     */
    private BluetoothPort Port = null;
    /**
     * Passed as the timeout argument to every Port.open call.
     */
    private int PortTimeOut = 3000;
    /**
     * Font number used by drawText for font types 2, 4 and 6, and by the second drawText for type
     * 2 and above where listed.
     */
    private int Family = 24;
    /**
     * Font number drawText falls back to when FontType matches no listed case.
     */
    private int defaultFamily = 55;
    private int offsetdots = 40;
    /**
     * Counts the EG packets sent by the most recent drawGraphic call; it is reset to 0 at the
     * start of each call and is static, so all instances share it.
     */
    public static int pkgs = 0;
    /**
     * Becomes true only when a handshake in a connect method succeeds; print refuses to send
     * anything while it is false.
     */
    private boolean isValidPrinter = false;
    /**
     * Both connect overloads reset this to 0 before choosing a branch; it steers the cut method in
     * print and the font table and reverse path in drawText.
     */
    private int PrinterName = 0;  //1: 型号名含"380"的打印机

    public static final String Version = "2.2.0_20170630";

    public static final String Author = "devname(devname@mail.example)微信：devnameQQ: 10000000";

    // 各种状态位的定义
    public static final int STATE_NOPAPER_UNMASK    = 0x01; //缺纸
    public static final int STATE_OVERHEAT_UNMASK   = 0x02; //过热
    public static final int STATE_BATTERYLOW_UNMASK = 0x04; //电压过低
    public static final int STATE_PRINTING_UNMASK   = 0x08; //正在打印
    /**
     * printerStatus tests this bit before the no-paper bit, so a reply with both set reports
     * CoverOpened.
     */
    public static final int STATE_COVEROPEN_UNMASK  = 0x10; //开盖

    /**
     * Only builds the port object; nothing is opened or sent until a connect method runs.
     */
    public PrintPP_CPCL() {
        Port = new BluetoothPort();
    }

    /*外部接口函数，连接打印机*/
    public boolean connect(String portParamName) {
        // Decides from the name the port reports after opening. An empty name fails. A name
        // containing "380" takes the single-digit handshake and sets model flag 1. A name accepted
        // by QRSDK.CheckPrinter takes the eight-code handshake. Anything else fails. Every failing
        // path after the open closes the port again.
        isValidPrinter = false;
        String strName;
        PrinterName = 0;
        strName = Port.getName();
        // An empty address returns before the port is touched, so a link opened by an earlier call
        // stays open.
        if (isEmpty(portParamName)) {
            isValidPrinter = false;
            return false;
        } else {
            // The result of open is not checked here; the handshakes that follow require
            // Port.isOpen, so they decide whether the link counts as connected.
            if (Port.isOpen) Port.close();
            Port.open(portParamName, PortTimeOut);
            strName = Port.getName();
            if (isEmpty(strName)) {
                isValidPrinter = false;
                if (Port.isOpen) Port.close();
                return false;
            }
            else if (strName.contains("380")) {
                if (checkValidPrinter2(portParamName)) {
                    isValidPrinter = true;
                    PrinterName = 1;
                    return true;
                } else {
                    isValidPrinter = false;
                    if (Port.isOpen) Port.close();
                    return false;
                }
            }
            else if (QRSDK.CheckPrinter(strName)) {
                if (checkValidPrinter(portParamName)) {
                    isValidPrinter = true;
                    return true;
                } else {
                    isValidPrinter = false;
                    if (Port.isOpen) Port.close();
                    return false;
                }
            } else {
                isValidPrinter = false;
                if (Port.isOpen) Port.close();
                return false;
            }
        }
    }

    /*外部接口函数，连接打印机*/
    public boolean connect(String printerModel, String printerSerialNo) {
        // Same branches as the single-argument connect, but the model string comes from the caller
        // instead of the name the port reports. The port name is never read here.
        isValidPrinter = false;
        PrinterName = 0;
        if (isEmpty(printerSerialNo) || isEmpty(printerModel)) {
            isValidPrinter = false;
            return false;
        } else {
            if (Port.isOpen) Port.close();
            Port.open(printerSerialNo, PortTimeOut);

            if (printerModel.contains("380")) {
                if (checkValidPrinter2(printerSerialNo)) {
                    isValidPrinter = true;
                    PrinterName = 1;
                    return true;
                } else {
                    isValidPrinter = false;
                    if (Port.isOpen) Port.close();
                    return false;
                }
            } else if (QRSDK.CheckPrinter(printerModel)) {
                if (checkValidPrinter(printerSerialNo)) {
                    isValidPrinter = true;
                    return true;
                } else {
                    isValidPrinter = false;
                    if (Port.isOpen) Port.close();
                    return false;
                }
            } else {
                isValidPrinter = false;
                if (Port.isOpen) Port.close();
                return false;
            }
        }
    }

    /**
     * Offers only the QRSDK.CheckPrinter branch with the eight-code handshake; there is no "380"
     * branch. PrinterName is not touched, so it keeps whatever an earlier connect set.
     */
    public boolean connectEX(String printerModel, String printerSerialNo) {
        boolean isOpenValid = false;

        if (isEmpty(printerSerialNo) || isEmpty(printerModel)) {
            isValidPrinter = false;
            return false;
        } else {
            if (Port.isOpen) Port.close();

            Port.open(printerSerialNo, PortTimeOut);

            if (QRSDK.CheckPrinter(printerModel)) {
                if (checkValidPrinter(printerSerialNo)) {
                    isValidPrinter = true;
                    isOpenValid = true;
                } else {
                    isValidPrinter = false;
                    isOpenValid = false;
                }
            } else {
                isValidPrinter = false;
                isOpenValid = false;
            }
        }

        return isOpenValid;
    }

    /**
     * True for null or zero length only; a string of spaces counts as non-empty.
     */
    public static boolean isEmpty(CharSequence str) {
        if ((str == null) || (str.length() == 0))
            return true;
        else
            return false;
    }
    /*外部接口函数，断开打印机*/
    public void disconnect() {
        // Waits 100 ms before closing. An interrupted sleep is only printed, and close still runs.
        if (Port.isOpen) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Port.close();
        }
    }

    /**
     * Reports only the port's open flag, not whether a handshake passed.
     */
    public boolean isConnected() {
        boolean isConnected = false;
        isConnected = Port.isOpen;
        return isConnected;
    }

    /**
     * Encodes with GB2312 before sending; a null command or an unavailable charset returns false
     * without writing anything.
     */
    boolean portSendCmd(String cmd) {
        byte[] sendData = null;

        if (cmd != null) {
            try {
                sendData = cmd.getBytes("GB2312");
            } catch (UnsupportedEncodingException e) {
                return false;
            }

            return portSendCmd(sendData);
        }

        return false;
    }
    // 每次最多发送10字节
    boolean portSendCmd(byte[] datas) {
        // Walks the array with i as the count still unsent. For 25 bytes: i=25 writes offset 0
        // length 10, i=15 writes offset 10 length 10, and i=5 writes offset 20 length 5 and
        // returns that write's result. A 1 ms sleep precedes each chunk. A failed chunk returns
        // false at once, with the earlier chunks already sent. An empty array makes one
        // zero-length write.
        if (Port.isOpen) {
            int i = datas.length;
            while (true) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (i <= 10) {
                    return Port.write(datas, datas.length - i, i);
                } else {
                    if (Port.write(datas, datas.length - i, 10)) {
                        i = i - 10;
                        continue;
                    } else {
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Returns "Invalid Device" without sending unless a handshake passed. Otherwise it returns
     * "Ok" whatever the writes report; strStatus is reused as the command buffer.
     */
    public String print (int Feed, int nCut) {
        String strStatus = "Invalid Device";

        if (!isValidPrinter) return strStatus;

        // When cutting, non-"380" models get GAP-SENSE and FORM sent before the print command,
        // while the "380" model gets the single byte 0x0e after it. Feed 0 sends PRINT, and any
        // other value sends POPRINT.
        if ((PrinterName != 1) && (nCut > 0)) {
            strStatus = "GAP-SENSE\r\n";
            strStatus += "FORM\r\n";
            portSendCmd(strStatus);
        }
        if (Feed == 0) {
            strStatus = "PRINT\r\n";
            portSendCmd(strStatus);
        } else {
            strStatus = "POPRINT\r\n";
            portSendCmd(strStatus);
        }
        if ((PrinterName == 1) && (nCut > 0)) {
            byte[] PaperCut = {0x0e};
            portSendCmd(PaperCut);
        }
        return "Ok";
    }

    /**
     * Opens a page by sending the header line with the given height and a PAGE-WIDTH line together
     * in one write. The other header fields are fixed. Both values are inserted as given, without
     * range checks.
     */
    public void pageSetup(int width, int height) {
        String strFormat = "! 0 200 200 " + String.valueOf(height) + " 1\r\n";
        String strSetup = "";
        strSetup = "PAGE-WIDTH " + String.valueOf(width) + "\r\n";
        portSendCmd(strFormat + strSetup);
    }

    public void drawBox (int nThickness, int nXStart, int nYStart, int nXEnd, int nYEnd) {
        String strPage;
        int X2 = nXEnd, X1 = nXStart;

        // Clamps only the x values and only from above, for example 600 becomes 575, matching the
        // 576 width that feed sets. Negative x and every y pass through unchanged.
        if (X2 > 575) X2 = 575;
        if (X1 > 575) X1 = 575;

        strPage = "BOX " + String.valueOf(X1) + " " +
                String.valueOf(nYStart) + " " +
                String.valueOf(X2) + " " +
                String.valueOf(nYEnd) + " " +
                String.valueOf(nThickness) + "\r\n";
        portSendCmd(strPage);
    }

    /**
     * Uses the same x clamp as drawBox; bSolid chooses LINE, otherwise LPLINE, with identical
     * argument order.
     */
    public void drawLine(int nThickness, int nXStart, int nYStart, int nXEnd, int nYEnd, boolean bSolid) {
        String strPage;
        int X2 = nXEnd, X1 = nXStart;

        if (X2 > 575) X2 = 575;
        if (X1 > 575) X1 = 575;

        if (bSolid) {
            strPage = "LINE " + String.valueOf(X1) + " " +
                    String.valueOf(nYStart) + " " +
                    String.valueOf(X2) + " " +
                    String.valueOf(nYEnd) + " " +
                    String.valueOf(nThickness) + "\r\n";
            portSendCmd(strPage);
        } else {
            strPage = "LPLINE " + String.valueOf(X1) + " " +
                    String.valueOf(nYStart) + " " +
                    String.valueOf(X2) + " " +
                    String.valueOf(nYEnd) + " " +
                    String.valueOf(nThickness) + "\r\n";
            portSendCmd(strPage);
        }
    }

    /**
     * Sends underline, SETBOLD with FontScale unchanged, SETMAG from the font table, then the text
     * command, each as a separate write. FontAngle 1, 2 and 3 select 90, 180 and 270, and any
     * other value selects 0.
     */
    public void drawText(int nXStart, int nYStart, String strData, int FontType, int FontAngle, int FontScale, boolean reverse, boolean UnderLine) {
        String strFontMode;       //TEXT mode
        String strFontModeTR;     //TR mode
        String strPage;           //TEXT string

        int nFont = Family;
        int nFontWidth = 24;
        int nFontHeight = 0;
        int nSize = 0;
        int X1 = nXStart;
        int Y1 = nYStart;
        int MagX = 0;
        int MagY = 0;

        if (UnderLine)
            strPage = "UNDERLINE ON\r\n";
        else
            strPage = "UNDERLINE OFF\r\n";
        portSendCmd(strPage);

        strPage = "SETBOLD " + FontScale + "\r\n";
        portSendCmd(strPage);

        // The "380" table maps font types 8 and 9 to other font numbers. It does not set
        // nFontWidth, which only the other model's reverse path uses. For example, type 4 gives
        // font Family at magnification 2×2, and on other models a width of 48.
        if (PrinterName == 1) {
            switch (FontType) {
                case 1: nFont = 55; MagX = 1; MagY = 1; nSize = 0; break;
                case 2: nFont = Family; MagX = 1; MagY = 1; nSize = 0; break;
                case 3: nFont = 4; MagX = 1; MagY = 1; nSize = 0; break;
                case 4: nFont = Family; MagX = 2; MagY = 2; nSize = 0; break;
                case 5: nFont = 4; MagX = 2; MagY = 2; nSize = 0; break;
                case 6: nFont = Family; MagX = 3; MagY = 3; nSize = 0; break;
                case 7: nFont = 4; MagX = 3; MagY = 3; nSize = 0; break;
                case 8: nFont = 3; MagX = 1; MagY = 1; nSize = 1; break;
                case 9: nFont = 4; MagX = 1; MagY = 1; nSize = 3; break;
                default: nFont = defaultFamily; MagX = 1; MagY = 1; nSize = 0; break;
            }
        } else {
            switch (FontType) {
                case 1: nFont = 55; MagX = 1; MagY = 1; nFontWidth = 8; nSize = 0; break;
                case 2: nFont = Family; MagX = 1; MagY = 1; nFontWidth = 24; nSize = 0; break;
                case 3: nFont = 4; MagX = 1; MagY = 1; nFontWidth = 32; nSize = 0; break;
                case 4: nFont = Family; MagX = 2; MagY = 2; nFontWidth = 48; nSize = 0; break;
                case 5: nFont = 4; MagX = 2; MagY = 2; nFontWidth = 64; nSize = 0; break;
                case 6: nFont = Family; MagX = 3; MagY = 3; nFontWidth = 72; nSize = 0; break;
                case 7: nFont = 4; MagX = 3; MagY = 3; nFontWidth = 96; nSize = 0; break;
                case 8: nFont = 6; MagX = 1; MagY = 1; nFontWidth = 20; nSize = 0; break;
                case 9: nFont = 7; MagX = 1; MagY = 1; nFontWidth = 56; nSize = 3; break;
                default: nFont = defaultFamily; MagX = 1; MagY = 1; nFontWidth = 24; nSize = 0; break;
            }
        }

        strFontMode = "SETMAG " + MagX + " " + MagY + "\r\n";
        portSendCmd(strFontMode);

        switch (FontAngle) {
            case 1: strFontMode = "TEXT90 "; strFontModeTR = "TR90 "; break;       //0-90
            case 2: strFontMode = "TEXT180 "; strFontModeTR = "TR180 "; break;     //0-180
            case 3: strFontMode = "TEXT270 "; strFontModeTR = "TR270 ";  break;    //0-270
            default: strFontMode = "TEXT "; strFontModeTR = "TR "; break;          //0
        }

        if (reverse) {
            /* 反白效果，指令为INVERSE-LINE，反白宽度按字符字节数计算 */
            int dataWidth = 0;
            String strFontMode1 = strFontMode;

            // The "380" model gets reverse text as one TR-prefixed command carrying the same
            // fields as TEXT, with no INVERSE-LINE.
            if (PrinterName == 1) {
                if (FontType == 1) strFontMode1 = strFontModeTR + nFont + " " + nSize + " " + X1 + " " + Y1 + " " + strData + "\r\n";
                if (FontType == 2) strFontMode1 = strFontModeTR + nFont + " " + nSize + " " + X1 + " " + Y1 + " " + strData + "\r\n";
                if (FontType == 3) strFontMode1 = strFontModeTR + nFont + " " + nSize + " " + X1 + " " + Y1 + " " + strData + "\r\n";
                if (FontType == 4) strFontMode1 = strFontModeTR + nFont + " " + nSize + " " + X1 + " " + Y1 + " " + strData + "\r\n";
                if (FontType == 5) strFontMode1 = strFontModeTR + nFont + " " + nSize + " " + X1 + " " + Y1 + " " + strData + "\r\n";
                if (FontType == 6) strFontMode1 = strFontModeTR + nFont + " " + nSize + " " + X1 + " " + Y1 + " " + strData + "\r\n";
                if (FontType == 7) strFontMode1 = strFontModeTR + nFont + " " + nSize + " " + X1 + " " + Y1 + " " + strData + "\r\n";
                portSendCmd(strFontMode1);
            } else {
                // Other models print the text normally and then paint an INVERSE-LINE over it. Its
                // length is the GB2312 byte count times half the font width. If encoding fails,
                // dataWidth stays 0 and the box has no length.
                strPage = strFontMode + nFont + " " + nSize + " " + X1 + " " + Y1 + " " + strData + "\r\n";
                portSendCmd(strPage);

                byte[] buffer = {};
                try {
                    buffer = strData.getBytes("GB2312");

                    dataWidth = buffer.length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                int X0 = nXStart;
                // Example with font type 2 (width 24) and "AB中", which is 4 GB2312 bytes and so 48
                // long. At 0° X1 moves right by 48 and the thickness is 24. At 90° Y1 moves up by
                // 48, X1 moves right by 24 and the thickness is 48. At 180° X0 moves left by 48
                // and Y1 up by 24. At 270° X0 moves left by 24 and the thickness is 48.
                switch (FontAngle) {
                    case 1: Y1 -= (nFontWidth / 2) * dataWidth; nFontHeight = nFontWidth / 2 * dataWidth; X1 += nFontWidth; break;  //90
                    case 2: X0 -= (nFontWidth / 2) * dataWidth; Y1 -= nFontWidth; nFontHeight = nFontWidth; break;  //180
                    case 3: X0 -= nFontWidth; nFontHeight = nFontWidth / 2 * dataWidth; break;  //270
                    default: X1 += (nFontWidth / 2) * dataWidth; nFontHeight = nFontWidth; break;
                }

                strPage = "INVERSE-LINE " + String.valueOf(X0) + " " +
                        String.valueOf(Y1) + " " +
                        String.valueOf(X1) + " " +
                        String.valueOf(Y1) + " " +
                        String.valueOf(nFontHeight) + "\r\n";
                portSendCmd(strPage);
            }
        } else {
            strPage = strFontMode + nFont + " " + nSize + " " + X1 + " " + Y1 + " " + strData + "\r\n";
            portSendCmd(strPage);
        }
    }

    /**
     * Wraps strData into lines no wider than nTotalWidth, each printed by its own text command.
     * Note the order of the last two flags is UnderLine then reverse, the opposite of the other
     * overload. Font type 1 and unlisted types keep nFontHeight at 16.
     */
    public void drawText(int nXStart, int nYStart, int nTotalWidth, int nTotalHeight, String strData, int FontType, int FontAngle, int FontScale, boolean UnderLine, boolean reverse) {
        String strFontMode;       //TEXT mode
        String strPage;           //TEXT string

        int nFont = 55;
        int nFontHeight = 16;
        int nLineWidth = 0;
        int nSize = 0;
        int MagX = 0;
        int MagY = 0;

        if (UnderLine)
            strPage = "UNDERLINE ON\r\n";
        else
            strPage = "UNDERLINE OFF\r\n";
        portSendCmd(strPage);

        strPage = "SETBOLD " + FontScale + "\r\n";
        portSendCmd(strPage);

        // Both tables agree except for types 8 and 9, which use different font numbers on the
        // "380" model. nFontHeight also serves as the advance per character: a full step for
        // double-byte characters and half for single-byte ones.
        if (PrinterName == 1) {
            switch (FontType) {
                case 1: MagX = 1; MagY = 1; nSize = 0; break;
                case 2: nFont = Family; MagX = 1; MagY = 1; nFontHeight = 24; nSize = 0; break;
                case 3: nFont = 4; MagX = 1; MagY = 1; nFontHeight = 32; nSize = 0; break;
                case 4: nFont = Family; MagX = 2; MagY = 2; nFontHeight = 48; nSize = 0; break;
                case 5: nFont = 4; MagX = 2; MagY = 2; nFontHeight = 64; nSize = 0; break;
                case 6: nFont = Family; MagX = 3; MagY = 3; nFontHeight = 72; nSize = 0; break;
                case 7: nFont = 4; MagX = 3; MagY = 3; nFontHeight = 96; nSize = 0; break;
                case 8: nFont = 3; MagX = 1; MagY = 1; nFontHeight = 20; nSize = 1; break;
                case 9: nFont = 4; MagX = 1; MagY = 1; nFontHeight = 56; nSize = 3; break;
                default: nFont = defaultFamily; MagX = 1; MagY = 1; nSize = 0; break;
            }
        } else {
            switch (FontType) {
                case 1: MagX = 1; MagY = 1; nSize = 0; break;
                case 2: nFont = Family; MagX = 1; MagY = 1; nFontHeight = 24; nSize = 0; break;
                case 3: nFont = 4; MagX = 1; MagY = 1; nFontHeight = 32; nSize = 0; break;
                case 4: nFont = Family; MagX = 2; MagY = 2; nFontHeight = 48; nSize = 0; break;
                case 5: nFont = 4; MagX = 2; MagY = 2; nFontHeight = 64; nSize = 0; break;
                case 6: nFont = Family; MagX = 3; MagY = 3; nFontHeight = 72; nSize = 0; break;
                case 7: nFont = 4; MagX = 3; MagY = 3; nFontHeight = 96; nSize = 0; break;
                case 8: nFont = 6; MagX = 1; MagY = 1; nFontHeight = 20; nSize = 1; break;
                case 9: nFont = 7; MagX = 1; MagY = 1; nFontHeight = 56; nSize = 3; break;
                default: nFont = defaultFamily; MagX = 1; MagY = 1; nSize = 0; break;
            }
        }

        strFontMode = "SETMAG " + MagX + " " + MagY + "\r\n";
        portSendCmd(strFontMode);

        switch (FontAngle) {
            case 1: strFontMode = "TEXT90 "; break;       //0-90
            case 2: strFontMode = "TEXT180 "; break;      //0-180
            case 3: strFontMode = "TEXT270 ";break;       //0-270
            default: strFontMode = "TEXT "; break;        //0
        }

        // 按总宽度自动换行
        String temp = "";
        char[] g = strData.toCharArray();

        for(int i=0;i<g.length;i++) {
            // Narrowing to byte and widening back changes every char above 0x7F. For example, 0xE9
            // comes back as 0xFFE9, so only chars 0 to 0x7F count as single-byte here.
            if((char)(byte)g[i] != g[i]){//双字节字符
                nLineWidth += nFontHeight;
                // When the next character would overflow, the line built so far is sent, y moves
                // down by the font height plus 6, and the character starts the new line. Example:
                // width 50 and font height 24 with "中中中" gives 24, 48, then 72 > 50, so "中中"
                // prints and "中" starts 30 lower.
                if(nLineWidth > nTotalWidth){ //输出1行
                    nLineWidth = nFontHeight;
                    strPage = strFontMode + nFont + " " + nSize + " " + nXStart + " " + nYStart + " " + temp + "\r\n";
                    portSendCmd(strPage);
                    nYStart += nFontHeight + 6;
                    temp = (char)g[i]+"";
                }else{
                    temp += (char)g[i]+"";
                }
            } else {//单字节字符
                nLineWidth += nFontHeight/2;
                if(nLineWidth > nTotalWidth) { //输出1行
                    strPage = strFontMode + nFont + " " + nSize + " " + nXStart + " " + nYStart + " " + temp + "\r\n";
                    portSendCmd(strPage);
                    nYStart += nFontHeight + 6;
                    temp = (char)g[i]+"";
                    nLineWidth = nFontHeight/2;
                } else {
                    temp += (char)g[i]+"";
                }
            }
        }
        // The last line is always sent, so an empty strData still produces one text command with
        // no data.
        strPage = strFontMode + nFont + " " + nSize + " " + nXStart + " " + nYStart + " " + temp + "\r\n";
        portSendCmd(strPage);

        // The box uses the final nYStart, which is the y of the last line printed. It runs from
        // nXStart to nXStart+nTotalWidth, its second y is that y plus nFontHeight, and its
        // thickness is nTotalHeight.
        if (reverse) {
            /* 反白效果
             */
            strPage = "INVERSE-LINE " + String.valueOf(nXStart) + " " +
                    String.valueOf(nYStart) + " " +
                    String.valueOf(nXStart + nTotalWidth) + " " +
                    String.valueOf(nYStart + nFontHeight) + " " +
                    String.valueOf(nTotalHeight) + "\r\n";
            portSendCmd(strPage);
        }
    }

    /**
     * Angles 1 and 3 choose the vertical form VB, and everything else chooses B. Types 0 to 8 map
     * to symbologies, with 128 for any other value. The narrow width is fixed at 2 and the height
     * is sent one less than given. Example: type 5, ratio 2, height 80 at (10,20) sends "B EAN13 2
     * 2 79 10 20 " followed by the data.
     */
    public void drawBarCode(int nXStart, int nYStart, String strData, int nBarCodeType, int nAngle, int nBarcodeHeight, int nWideRatio) {
        String strBarCode;

        String strAngle = "B", strBarCodeMode = "";
        switch (nAngle) {
            case 1: strAngle = "VB"; break;
            case 2: strAngle = "B"; break;
            case 3: strAngle = "VB"; break;
            default: strAngle = "B"; break;
        }

        switch (nBarCodeType) {
            case 0: strBarCodeMode = "39"; break;
            case 1: strBarCodeMode = "128"; break;
            case 2: strBarCodeMode = "93"; break;
            case 3: strBarCodeMode = "CODABAR"; break;
            case 4: strBarCodeMode = "EAN8"; break;
            case 5: strBarCodeMode = "EAN13"; break;
            case 6: strBarCodeMode = "UPCA"; break;
            case 7: strBarCodeMode = "UPCE"; break;
            case 8: strBarCodeMode = "I2OF5"; break;
            default: strBarCodeMode = "128"; break;
        }

        strBarCode = strAngle + " " + strBarCodeMode + " "  + "2" + " " + String.valueOf(nWideRatio) + " " + String.valueOf(nBarcodeHeight - 1) + " " + String.valueOf(nXStart) + " " + String.valueOf(nYStart) + " " + strData + "\r\n";
        portSendCmd(strBarCode);
    }

    /**
     * nModule is clamped to 2 to 6, so 1 becomes 2 and 9 becomes 6. nECCLevel 0, 1 and 2 select L,
     * M and Q, and any other value selects H. The command spans a header line, a data line
     * prefixed with the level letter and "A,", then ENDQR and a blank line, all in one write.
     */
    public void drawQrCode(int nXStart, int nYStart, String strData, int nAngle, int nModule, int nECCLevel) {
        String strQRCode;
        String strAngle;

        strAngle = "B";
        switch (nAngle) {
            case 1: strAngle = "VB"; break;
            case 2: strAngle = "B"; break;
            case 3: strAngle = "VB"; break;
            default: strAngle = "B"; break;
        }

        String strNModule= "6";
        String strECCLevel = "M";

        if (nModule < 2) nModule = 2;
        if (nModule > 6) nModule = 6;
        strNModule = String.valueOf(nModule);

        switch (nECCLevel) {
            case 0: strECCLevel = "L"; break;   //7%
            case 1: strECCLevel = "M"; break;   //15%
            case 2: strECCLevel = "Q"; break;   //25%
            default: strECCLevel = "H"; break;  //30%
        }

        strQRCode = strAngle + " QR " + String.valueOf(nXStart) + " " + String.valueOf(nYStart)
                + " M 2 U " + strNModule + "\r\n" + strECCLevel + "A,"
                + strData + "\r\nENDQR\r\n\r\n";
        portSendCmd(strQRCode);
    }

    /**
     * Produces two lowercase hex digits per byte with no separators, for example {0x0A,
     * (byte)0xFF} gives "0aff"; the mask makes negative bytes print as 80 to ff.
     */
    private String printHexString( byte[] b) {
        String result = "";
        for (int i=0; i < b.length; i++) {
            int iTmp = b[i];
            iTmp = iTmp & 0xFF;
            String sTmp = Integer.toHexString(iTmp);
            if (sTmp.length() == 1) sTmp = "0" + sTmp;
            result +=sTmp;
        }
        return result;
    }

    // 按行累积数据，每满1024字节或到最后一行发送一次EG指令
    public void drawGraphic(int X, int Y, int width, int height, Bitmap bitmap2) {
        String strPrint = "";
        int by = 0;
        int joint = 0;
        int start = 0;
        int end = 0;
        int k = 0;
        byte[] dat ={};

        pkgs=0;

        by= (width-1)/8+1;

        dat = new byte [by*height];

        for(int i=0;i<height;i++){
            for(int j=0;j<width;j++){
                end = i*by+j/8;

                // Alpha is masked off and the packed RGB is compared as one integer, so red
                // dominates. For example 0x2EFFFF is below the threshold and prints dark, while
                // 0x300000 prints light.
                int rgb = bitmap2.getPixel(j, i)&0x00FFFFFF;
                if (rgb < 0x2F2F2F){
                    dat[i*by+j/8] = (byte) (dat[i*by+j/8] | (byte)(0x80>>(j%8)));
                }else{
                    dat[i*by+j/8] = (byte) (dat[i*by+j/8] & ~(0x80>>(j%8)));
                }
            }

            joint = (i+1)-k;
            // joint is the number of rows since the last packet; the packet carries bytes start
            // through end, which are exactly those rows.
            if (((by*joint)>=1024) || (i==height-1)){
                strPrint = "EG " + by +" " + joint +" " + X + " " + (Y+k) + " " + printHexString(getByte(dat, start, end - start+1))+"\r\n";
                portSendCmd(strPrint);
                pkgs++;
                // k becomes the first row of the next packet and start the byte just after the
                // data sent.
                k = i+1;
                start = end + 1;
            }
        }
    }

    /**
     * Sends a CG header, then the raw packed bytes as binary, then two line breaks, in three
     * writes. Images wider than 999 bytes or taller than 65535 rows, or a failed pixel read,
     * return without sending anything.
     */
    public void drawGraphic2(int X, int Y, int width, int height, Bitmap bitmap2) {
        String strPrint="";

        int widthBytes;
        if((width%8) == 0)
            widthBytes = width/8;
        else
            widthBytes = width/8+1;

        if(widthBytes>999 | height>65535)
        {
            return;
        }

        byte[] r = imageProcess(bitmap2, width,height);
        if (r == null) return;

        strPrint="CG " + widthBytes + " " + height + " " + String.valueOf(X) + " " + String.valueOf(Y) + " ";
        portSendCmd(strPrint);
        portSendCmd(r);
        strPrint="\r\n\r\n";
        portSendCmd(strPrint);
    }

    /**
     * Reads one row at a time and sets a bit only for pixels that are not exactly -1 (opaque
     * white) and whose average of red, green and blue is below 128; alpha is ignored. Any
     * exception, such as asking for more pixels than the bitmap holds, is printed and turns into
     * null.
     */
    private byte[] imageProcess(Bitmap img, int width, int height){
        try {
            int widthBytes = 0;
            if ((width % 8) == 0)
                widthBytes = width / 8;
            else
                widthBytes = (width / 8) + 1;
            int rawDataLen = widthBytes * height;
            byte[] rawData = new byte[rawDataLen];

            //初始化图像数据
            for (int j = 0; j < rawData.length; j++) {
                rawData[j] = 0;
            }

            //将rgb图像灰度化然后转化为byte数据流
            //1 byte对应8个水平方向的像素点(1bit/pixel)
            int indexOfRawData = 0;
            int px = 0;
            int k = 0;
            int k2 = 0;
            int[] px_this_line = new int[width];//保存像素点
            for (int i = 0; i < height; i++) {
                img.getPixels(px_this_line, 0, width, 0, i, width, 1);//获取1行像素数据
                k=0;
                for (int j = 0; j < width; j++) {
                    px = px_this_line[j];
                    // k is the 1-based position inside the current byte, and k2 = 8-k maps it to a
                    // bit. j=0 gives k=1 and bit 0x80, j=7 gives 0x01, and j=8 pushes k to 9,
                    // which advances to the next byte and restarts at 1.
                    k++;
                    if (k > 8) {
                        indexOfRawData++;
                        k = 1;
                    }
                    if (px != -1) {
                        k2 = 8 - k;
                        if (((Color.red(px) + Color.green(px) + Color.blue(px)) / 3) < 128) {
                            rawData[indexOfRawData] = (byte) (rawData[indexOfRawData] | (0x01 << k2));
                        }
                    }
                }
                // Jumps to the first byte of the next row, so a row whose width is not a multiple
                // of 8 leaves its padding bits zero.
                indexOfRawData = widthBytes * (i + 1);
            }
            return rawData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies len bytes from start; the range must lie inside data or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private byte[] getByte(byte[] data, int start, int len) {
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = data[start + i];
        return result;
    }

    /**
     * Flushes stale input first so the two bytes read belong to this query, then sends a
     * three-byte request. It asks Port.read for 2 bytes with 2000 as its timeout argument.
     */
    public String printerStatus() {
        byte[] rtData = {16,04,05};

        if (!Port.isOpen) return "Printer is disconnect";

        Port.flushReadBuffer();

        if(!Port.write(rtData, 0, rtData.length))
        {
            return "Print Write Error"; //发送指令失败
        }

        byte[]recData = new byte[2];

        if(!Port.read(recData, 2, 2000))
        {
            return "Print Read Error"; //接收应答超时
        }

        // A zero first byte or the text "OK" means ready. After that the bits are tested in a
        // fixed order: cover, paper, printing, battery. A reply with only other bits, such as
        // overheat alone, still reports "OK".
        if (recData[0] == 0) return "OK";

        if ((recData[0] =='O') && (recData[1] == 'K')) return "OK";

        /* 非OK，根据不同的状态码判断
         */
        if ((recData[0] & STATE_COVEROPEN_UNMASK) != 0) return "CoverOpened"; // 开盖

        if ((recData[0] & STATE_NOPAPER_UNMASK) != 0) return "NoPaper"; // 缺纸

        if ((recData[0] & STATE_PRINTING_UNMASK) != 0) return "Printing"; // 正在打印

        if ((recData[0] & STATE_BATTERYLOW_UNMASK) != 0) return "BatteryLow"; // 电池电量低

        return "OK";
    }

    /**
     * Sends a complete empty page of height 0 and width 576 with gap sensing and FORM, which needs
     * only an open port, not a passed handshake.
     */
    public void feed() {
        if (!Port.isOpen) return;

        String sRet = "! 0 200 200 0 1\r\nPAGE-WIDTH 576\r\nGAP-SENSE\r\nFORM\r\nPRINT\r\n";

        portSendCmd(sRet);
    }

    public Bitmap GetBitmap() {
        return null;
    }

    public String printerType() {
        return "QR";
    }

    /**
     * Formats the byte as two uppercase hex digits; a negative byte prints unsigned, so (byte)-1
     * gives "FF".
     */
    public static String Byte2Hex(Byte inByte)//1字节转2个Hex字符
    {
        return String.format("%02x", inByte).toUpperCase();
    }

    /**
     * Appends each byte as two uppercase digits plus a space, so {0x1E, 0x65} gives "1E 65 " with
     * a trailing space.
     */
    public static String ByteArrToHex(byte[] inBytArr)
    {
        StringBuilder strBuilder=new StringBuilder();
        int j=inBytArr.length;
        for (int i = 0; i < j; i++)
        {
            strBuilder.append(Byte2Hex(inBytArr[i]));
            strBuilder.append(" ");
        }
        return strBuilder.toString();
    }

    /**
     * Takes eight codes from QRSDK.CheckValidPrinter and sends 0x1e 0x65 followed by the first
     * four codes. It then expects four reply bytes equal to codes 4 to 7. A closed port, a failed
     * write, a read that returns false or any mismatch gives false.
     */
    public boolean checkValidPrinter(String portParamName) {
        boolean isValid = false;

        if(Port.isOpen) {
            byte[] resp = new byte[4];
            //发送校验码前4字节，打印机应答须与后4字节一致
            Port.flushReadBuffer();

            int[] AuthenCode = QRSDK.CheckValidPrinter(77175792);
            byte[] data = new byte[8];
            for (int i = 0; i < 8; i++)
                data[i] = (byte)(AuthenCode[i] & 0xFF);

            byte[] sendBuf = new byte[6];
            sendBuf[0] = 0x1e;
            sendBuf[1] = 0x65;
            for (int i = 0; i < 4; i++)
                sendBuf[i+2] = (byte)AuthenCode[i];

            if (Port.write(sendBuf, 0, sendBuf.length)) {
                if (Port.read(resp, 4, 3000)) {
                    int[] tmpResp = new int[4];

                    // Each reply byte is masked to 0 to 255 before comparing, so the match is
                    // unsigned, and the first mismatch returns at once.
                    for (int i = 0; i < 4; i++) {
                        tmpResp[i] = resp[i] & 0xFF;
                        if (AuthenCode[i + 4] == tmpResp[i])
                            isValid = true;
                        else {
                            isValid = false;
                            Log.e("checkValidPrinter", "false");
                            return isValid;
                        }
                    }
                    Log.e("checkValidPrinter", "success");
                } else
                    Log.e("checkValidPrinter", "false");
            } else
                Log.e("checkValidPrinter", "false");
        }

        return isValid;
    }

    /**
     * Sends a fixed three-byte query and accepts the printer only if the single reply byte is an
     * ASCII digit '0' to '9'. A closed port, a failed write or a read that returns false gives
     * false.
     */
    public boolean checkValidPrinter2(String portParamName) {
        boolean isValid = false;

        if(Port.isOpen) {
            byte[] resp = new byte[1];
            //打印机应答须为数字字符
            Port.flushReadBuffer();

            byte[] sendBuf = new byte[3];
            sendBuf[0] = 0x1e;
            sendBuf[1] = 0x64;
            sendBuf[2] = 0x43;

            if (Port.write(sendBuf, 0, sendBuf.length)) {
                if (Port.read(resp, 1, 3000)) {
                    int tmpResp = resp[0] & 0xFF;

                    if ((tmpResp >= '0') && (tmpResp <= '9')) {
                        isValid = true;
                    }
                }
            }
        }

        return isValid;
    }
}
