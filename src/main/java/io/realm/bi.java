package io.realm;

// Interface without members; used as the second parameter type of bj.
public interface bi {
}
