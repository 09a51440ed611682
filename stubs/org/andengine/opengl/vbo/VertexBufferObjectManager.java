// Stand-in for AndEngine, written for this project: nothing to manage without OpenGL.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
