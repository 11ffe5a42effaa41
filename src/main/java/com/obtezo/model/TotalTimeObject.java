package com.obtezo.model;

/**
 * The overtime screen creates one before it checks the rate it was given; it holds nothing.
 */
public class TotalTimeObject {
}
