/*
 * Has no fields or methods; its only trait is being Serializable.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RtcZegoAuthInfo implements Serializable {


}
