package com.laputapp.model;

import java.io.Serializable;

/**
 * Stand-in for the maker's model base class, whose library is not served: a model with a server
 * id. It is Serializable so a model (and the models it holds) can travel in an Intent extra.
 */
public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
}
