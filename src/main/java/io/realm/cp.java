package io.realm;

/**
 * Field accessors of ScoreRange, each reading or writing one stored field.
 */
public interface cp {
    /**
     * Each letter pairs a getter with a setter of one column: a is min, b is max, c is raw.
     */
    int a();
    void a(int min);
    int b();
    void b(int max);
    int c();
    void c(int raw);
}
