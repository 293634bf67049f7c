/*
 * Holds one mutable Name string behind a plain getter and setter.
 */
package com.renrero.Photopeshayarilikhe.Utils;

public class Model {
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
