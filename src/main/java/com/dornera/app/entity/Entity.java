/*
 * Serializable type with no fields or methods, so instances hold no state.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class Entity implements Serializable {


}
