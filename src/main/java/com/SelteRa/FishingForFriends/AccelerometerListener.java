/*
 * Callback contract for per-axis acceleration readings and for the strength of a detected shake.
 */
package com.SelteRa.FishingForFriends;

public interface AccelerometerListener 
{ 
    public void onAccelerationChanged(float x, float y, float z); 
    public void onShake(float force); 

}
