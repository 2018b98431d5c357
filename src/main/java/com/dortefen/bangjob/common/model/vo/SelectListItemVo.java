package com.dortefen.bangjob.common.model.vo;

import java.io.Serializable;

/**
 * An entry of the letter-sorted select list: its id, name, the data handed back, and the index letter of the name.
 */
public class SelectListItemVo implements Serializable {

    /**
     * Fixed so that serialized entries still read back after the class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All four fields are Strings and stay null until set; nothing here fills letter from name.
     */
    private String id;
    private String name;
    private String data;
    private String letter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
