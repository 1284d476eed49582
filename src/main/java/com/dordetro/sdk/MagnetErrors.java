/*
 * A mutable holder of Errors. setErrors keeps the caller's own list, so the getter returns that
 * same list.
 */
package com.dordetro.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors that a failed request or a closed ad reports.
 */
public class MagnetErrors {
    private List<Errors> errors = new ArrayList<>();

    public List<Errors> getErrors() {
        return errors;
    }

    public void setErrors(List<Errors> errors) {
        this.errors = errors;
    }
}
