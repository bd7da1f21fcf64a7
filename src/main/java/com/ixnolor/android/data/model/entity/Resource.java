/*
 * Built only through the three static factories, because the constructor is private. loading sets
 * every field but status to null, success sets data alone, and error sets data, an enum code and a
 * throwable, any of which may be null. All fields are final, and equals and hashCode use all four,
 * so two loading results compare equal.
 */
package com.ixnolor.android.data.model.entity;

import java.util.Objects;

/**
 * A generic class that holds a value with its loading status.
 */
public class Resource<T> {

    private final Status status;

    private final Throwable throwable;

    private final T data;

    /**
     * code is a raw Enum, so any enum type can tag an error; readers must cast it back to the enum
     * type they expect.
     */
    private final Enum code;

    private Resource(Status status, T data, Enum code, Throwable throwable) {
        this.status = status;
        this.throwable = throwable;
        this.data = data;
        this.code = code;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null, null);
    }

    /**
     * Unlike success, error keeps a data value, so a value can travel along with the failure.
     */
    public static <T> Resource<T> error(T data, Enum code, Throwable throwable) {
        return new Resource<>(Status.ERROR, data, code, throwable);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null, null);
    }

    public enum Status { SUCCESS, ERROR, LOADING }

    public Status getStatus() {
        return status;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public T getData() {
        return data;
    }

    public Enum getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Resource<?> resource = (Resource<?>) o;
        // Status is compared with == because enum constants are singletons; the other fields use
        // Objects.equals, which treats two nulls as equal.
        return status == resource.status
                && Objects.equals(throwable, resource.throwable)
                && Objects.equals(data, resource.data)
                && Objects.equals(code, resource.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, throwable, data, code);
    }
}
