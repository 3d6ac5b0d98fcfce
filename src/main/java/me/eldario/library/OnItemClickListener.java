/*
 * Declares a generic single-method callback that receives one item of type T.
 */
package me.eldario.library;

/**
 * Description: OnItemClickListener
 */

public interface OnItemClickListener<T> {

    void click(T item);
}
