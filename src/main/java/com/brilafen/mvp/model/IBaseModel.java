package com.brilafen.mvp.model;

/**
 * Marker for the models that start the requests of a screen.
 */
public interface IBaseModel {
}
