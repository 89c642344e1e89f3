/*
 * Declares an empty public class with no fields or methods.
 */
package app.mentoring.model;

public class Placeholder2 {
}
