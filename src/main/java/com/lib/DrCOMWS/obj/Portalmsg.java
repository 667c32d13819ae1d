package com.lib.DrCOMWS.obj;

/**
 * Portal message held by StatusManagement; no member of it is read yet.
 */
public class Portalmsg {
}
