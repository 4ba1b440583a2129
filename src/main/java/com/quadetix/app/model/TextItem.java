package com.quadetix.app.model;

/**
 * An item that is only text: HTML, or the URL of a page.
 */
public class TextItem extends BaseModel {
    public TextItem() {
        super(EntityType.post);
    }
}
