/*
 * Empty class with no fields or methods.
 */
package com.ixvafen.renrengou.beans;

public class MessageBean {
}
