package com.facebook.model;

public interface GraphPlace {
}
