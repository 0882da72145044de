package org.melmevik.commons;

/**
 * Types of identity linked to a user account.
 */
public enum IdentityType {
    /**
     * An identifier on a supported Mobile network that identifies your SIM.
     */
    MSISDN,
    
    /**
     * An identifier used to access you MelmeVik account which is free from Mobile network and handset dependencies.
     */
    USERNAME,
    /**
     * Extension visible to you on your PBX, landline or Internet Telephony provider.
     */
    EXT,
    
    /**
     * An identifier that identifies your email.
     */    
    EMAIL,
    /**
     * An identifier on the phone device that identifies your hand set.
     */
    MACHINE,
    
    /**
     * Everyone has a unique identifier in MelmeVik.
     */
    UID,
    /**
     * An MelmeVik identity linked to your FB account.
     */
    FACEBOOK,
    /**
     * An MelmeVik identity linked to your Google account.
     */
    GOOGLE,
    /**
     * An MelmeVik identity linked to your Twitter account.
     */
    TWITTER,
    /**
     * An MelmeVik identity linked to your OpenId account.
     */
    OPENID,
    /**
     * An identity linked to your FAX number provider.
     */
    FAX ;

    /**
     * Case-sensitive match on the constant name: "EMAIL" is valid, "email" is not. A null or
     * unknown name makes valueOf throw, and every exception gives false, so this never throws.
     */
    public static boolean isValidIdentityType(String type) {
        try {
            return null != IdentityType.valueOf(type);
        } catch (Exception ignore) {
            return false;
        }
    }
}
