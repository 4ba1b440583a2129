package com.quadetix.app.model;

/**
 * A promotion picture: productId is its slot (lt, ru, rm, rl), text its link.
 */
public class Recommend extends BaseModel {
    /**
     * Adds nothing to BaseModel; the focus kind creates it.
     */
    public Recommend() {
        super(EntityType.focus);
    }
}
