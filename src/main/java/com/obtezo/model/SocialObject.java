/*
 * Serializable key and value entry with its own id and key id, all public strings that start
 * empty.
 */
package com.obtezo.model;

import java.io.Serializable;

public class SocialObject implements Serializable {

    public String id ="";
    public String keyName ="";
    public String keyValue ="";
    public String keyId ="";

}
