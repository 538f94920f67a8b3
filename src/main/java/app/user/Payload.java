/*
 * Plain holder with one public, mutable string field named value.
 */
package app.user;

public class Payload {
    public String value;
}
