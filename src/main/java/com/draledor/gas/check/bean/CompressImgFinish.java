package com.draledor.gas.check.bean;

/**
 * EventBus event: false when the photos start being compressed again, true when that is over.
 */
public class CompressImgFinish {

    /**
     * Fixed when created; each change of state posts a new event.
     */
    private boolean finish;

    public CompressImgFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
