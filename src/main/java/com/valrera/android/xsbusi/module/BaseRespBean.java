/*
 * BaseService parses this envelope first, to check code before it parses data.
 */
package com.valrera.android.xsbusi.module;

/**
 * Every server answer: code "0" is success, any other code carries msg; data is the action's
 * payload.
 */
public class BaseRespBean<D> {
    public String code;
    public String msg;
    public D data;
}
