package com.dortefen.jbox2d;

import org.jbox2d.dynamics.World;

/**
 * The view a JBoxEngine moves the children of: it adds its fixed bounds to the new world.
 */
public interface IDrawBody {

    /**
     * Called once for each new world, before the children's bodies are added.
     */
    void drawBody(World world);
}
