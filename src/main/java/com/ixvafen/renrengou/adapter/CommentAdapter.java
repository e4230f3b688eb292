/*
 * Declares CommentAdapter as an empty class with no fields or methods.
 */
package com.ixvafen.renrengou.adapter;

public class CommentAdapter {
}
