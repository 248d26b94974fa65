package com.facebook.model;

/**
 * Stand-in for a Facebook place, which cannot be had here: myApplication only keeps a selected
 * one, so it has no members.
 */
public interface GraphPlace {
}
