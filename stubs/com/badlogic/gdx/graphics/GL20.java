// Stand-in for libGDX's com.badlogic.gdx.graphics.GL20 (Gdx.gl); nothing is painted, so it has no members.
package com.badlogic.gdx.graphics;

public interface GL20 {
}
