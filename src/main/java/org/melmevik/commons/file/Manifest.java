/*
 * Maps manifest attribute names such as Manifest-Version or Sha512 to constants that each hold
 * their exact header text, and looks them up by name suffix.
 */
package org.melmevik.commons.file;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * @see java.util.jar.Manifest
 *
 *  Manifest-Version: 1.0
 *  Sha512: ABCDEFabcdfe
 */
public enum Manifest {  
    MANIFEST_VERSION("Manifest-Version"), 
    APPLICATION_IDENTITY("ApplicationSystemIdentity"),
    CREATED_DATE("CreatedDate"),
    DATA_FILENAME("DataFileName"), 
    COMPRESSED_BZIP2_FILENAME("CompressedBZIP2FileName"),
    MANIFEST_FILENAME("ManifestFileName"),
    FOLDER_NAME("FileLocationOnDisk"),
    SHA512("Sha512"),
    IS_COMPRESSED("IsCompressed"),
    IS_ENCRYPTED("IsEncrypted"),
    TOTAL_BYTES("TotalBytes"),
    TOTAL_BYTESWRITTEN("TotalBytesWritten"),
    CHECKSUM("CheckSum"),
        ;  
    public String property;  
  
    public static final String MANIFEST_VERSION_1_0 = "1.0";
  
    Manifest(String prop) {  
        this.property = prop;  
    } 
    
    //NOTE: Matches the end of the property name, ignoring case
    public static Manifest getValue(final String prop) {  
        // Returns the first constant in declaration order that matches: "sha512" gives SHA512, but
        // "Name" gives DATA_FILENAME because DataFileName precedes the other FileName entries. No
        // match throws IllegalArgumentException listing every constant.
        for (final Manifest mf : values()) {
            if(StringUtils.endsWithIgnoreCase(mf.property, prop)) return mf;
        }
        throw new IllegalArgumentException("Invalid Manifest property: " + prop +".\nValid values are:"+ Arrays.toString(values()));
    }  
 
}
