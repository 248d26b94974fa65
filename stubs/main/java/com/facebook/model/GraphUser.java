package com.facebook.model;

public interface GraphUser {
}
