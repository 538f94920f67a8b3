/*
 * Adds no fields or methods, so it carries only BaseImMsg's data.
 */
package com.dornera.app.entity.message;

public class LiveUserFansMsg extends BaseImMsg {
}
