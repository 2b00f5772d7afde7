/*
 * Single-method callback contract that receives the new visibility as a boolean.
 */
package cc;

/**
 * Told when the page that implements it becomes visible or hidden.
 */
public interface b_2 {
    void a(boolean visible);
}
