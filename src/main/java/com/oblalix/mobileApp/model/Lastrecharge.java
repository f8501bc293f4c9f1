/*
 * An empty type with no fields, methods or behaviour of its own.
 */
package com.oblalix.mobileApp.model;

public class Lastrecharge {
}
