/*
 * The target of an assignment: a variable name in a data scope.
 */
package com.mbridge.msdk.config.component.common.express.entities;

import com.mbridge.msdk.config.dynamic.binddata.wrapper.BindDataWrapper;

public class AssignmentEntity {

    private String name;

    private BindDataWrapper wrapper;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BindDataWrapper getWrapper() {
        return wrapper;
    }

    public void setWrapper(BindDataWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
