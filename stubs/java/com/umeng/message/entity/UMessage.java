/*
 * Stand-in for Umeng Push's UMessage (com.umeng.message.entity): a pushed message; custom holds the payload
 * of a custom message.
 */
package com.umeng.message.entity;

public class UMessage {

    public String custom;
}
