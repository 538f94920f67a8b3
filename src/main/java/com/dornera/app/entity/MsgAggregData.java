/*
 * Declares a serializable type with no fields or methods, so its instances carry no data.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MsgAggregData implements Serializable {


}
