package com.alnerio.apps.qualitydev.http.entity.basic;

/**
 * One catalog of the basic catalog lists (Basic06Response, Basic07Response): its id and name.
 */
public class Catalog {
    public String id;
    public String name;
}
