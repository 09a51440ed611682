// Stand-in for AndEngine, written for this project.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
