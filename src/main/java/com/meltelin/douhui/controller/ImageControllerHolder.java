/*
 * Creates the one ImageController when getInstance first touches this class, using Java's
 * class-initialization rules.
 */
package com.meltelin.douhui.controller;

class ImageControllerHolder {
    final static ImageController instance = new ImageController();
}
