/*
 * Holds five string fields, InstancyContacts, ContactsPhone, Relationship, Roommate and
 * RoommatePhone, each behind a plain getter and setter.
 */
package com.pelmetor.yueru.entity;

import java.io.Serializable;

public class HeZuRenModel implements Serializable {
    /**
     * The contact and roommate values are independent strings, and nothing pairs a name with its
     * phone, so setting one leaves the other null until it is set as well.
     */
    private String InstancyContacts;

    public String getInstancyContacts() {
        return InstancyContacts;
    }

    public void setInstancyContacts(String value) {
        this.InstancyContacts = value;
    }

    private String ContactsPhone;

    public String getContactsPhone() {
        return ContactsPhone;
    }

    public void setContactsPhone(String value) {
        this.ContactsPhone = value;
    }

    private String Relationship;

    public String getRelationship() {
        return Relationship;
    }

    public void setRelationship(String value) {
        this.Relationship = value;
    }

    private String Roommate;

    public String getRoommate() {
        return Roommate;
    }

    public void setRoommate(String value) {
        this.Roommate = value;
    }

    private String RoommatePhone;

    public String getRoommatePhone() {
        return RoommatePhone;
    }

    public void setRoommatePhone(String value) {
        this.RoommatePhone = value;
    }

}
