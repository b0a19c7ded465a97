/*
 * A source of an element's colour in the rendering model. Only its type is named in the tree:
 * Color's constructor (ColorSource, Boolean) keeps one as its delegate, and no member is called.
 */
package io.bidmachine.rendering.model

interface ColorSource
