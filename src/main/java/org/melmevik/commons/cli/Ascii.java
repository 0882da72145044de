package org.melmevik.commons.cli;

public enum Ascii
{
    /**
     * Start of Text
     */
    STX(0x02),
    /**
     * End of Text
     */
    ETX(0x03),
    /**
     * End of tx/File.
     */
    CTRL_D(0x04),
    /**
     * Backspace
     */
    BS(0x08),
    
    /**
     * Line/Feed
     */
    LF(0x0A),
    /**
     * Carriage Return
     */
    CR(0x0D),
    /**
     * Escape char
     */
    ESC(0x1B),
    /**
     * File separator
     */
    FS(0x1C),
    /**
     * Group separator
     */
    GS(0x1D),
    /**
     * Record separator
     */
    RS(0x1E),
    /**
     * Unit separator
     */
    US(0x1F),
    /**
     * Delete
     */
    DEL(0x7F)
    ;
    private final int iIntValue;
    Ascii(int aValue){
        iIntValue = aValue;
    }

    //True if the given value is this character's code.
    public boolean eq(final int aValue) {
        return iIntValue == aValue;
    }
    
    public int intValue() {
        return iIntValue;
    }
    
    /**
     * Every code here is below 0x80, so the cast loses nothing.
     */
    public char charValue() {
        return (char)iIntValue;
    }
    
    /**
     * True only for 0x20 (space) up to 0x7E (tilde) inclusive. Control codes and DEL (0x7F) give
     * false.
     */
    public static boolean isPrintable(final int aValue) {
        return ' ' <= aValue && '~' >= aValue;
    }
}
