/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AnimConfig implements Serializable {


}
