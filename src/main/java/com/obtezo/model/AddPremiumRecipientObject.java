/*
 * Holds one recipient's id, boss id and e-mail address; boss_id can be set here but has no getter.
 */
package com.obtezo.model;

/**
 * One recipient of the premium weekly punch report e-mail.
 */
public class AddPremiumRecipientObject {
    String id;
    String boss_id;
    String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBoss_id(String boss_id) {
        this.boss_id = boss_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
