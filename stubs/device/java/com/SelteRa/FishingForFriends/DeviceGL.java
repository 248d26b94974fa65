package com.SelteRa.FishingForFriends;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1 driver, which does not exist on this machine. It draws no
 * pixels: it hands out texture names for glGenTextures, remembers which are live, and counts the
 * draw calls; every other call is accepted and ignored.
 */
public class DeviceGL implements InvocationHandler {
	public int NextName = 1;
	public int LiveTextures;
	public int Draws;
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);

	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			int offset = (Integer) args[2];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[offset + i] = NextName++;
				LiveTextures++;
			}
		} else if (name.equals("glDeleteTextures")) {
			int[] names = (int[]) args[1];
			int offset = (Integer) args[2];
			for (int i = 0; i < (Integer) args[0]; i++) {
				if (names[offset + i] != 0) {
					LiveTextures--;
				}
			}
		} else if (name.equals("glDrawArrays") || name.equals("glDrawElements")) {
			Draws++;
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		} else if (name.equals("equals")) {
			return proxy == args[0];
		} else if (name.equals("toString")) {
			return "DeviceGL";
		}
		return null;
	}
}
