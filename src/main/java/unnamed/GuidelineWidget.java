/*
 * A zero-thickness guide line inside a parent widget. Its single anchor fills every anchor slot:
 * top when orientation is 0, which gives a full-width line at y, and left when orientation is 1,
 * which gives a full-height line at x. The anchor is placed by one of three modes: a fixed offset
 * from the parent's start edge, a fixed offset from its end edge, or a fraction of its size. The
 * three setters keep only one of guideBegin, guideEnd and guidePercent set, with -1 meaning unset.
 * addToSolver turns the active mode into linear-system constraints, updateSolverValues copies the
 * solved value back into position and size, and applyToWidgetPosition places the anchors directly
 * through resolution nodes.
 */
package unnamed;

import java.util.ArrayList;

public class GuidelineWidget extends ConstraintWidget {
    /**
     * Starts as top because orientation starts at 0; setOrientation switches it between top and
     * left.
     */
    public ConstraintAnchor anchor = this.top;
    public boolean isRtl = false;
    public int orientation = 0;
    /**
     * A value of -1 marks a mode as unset, and the mode checks elsewhere test against exactly -1.
     */
    public float guidePercent = -1.0F;
    public int guideBegin = -1;
    public int guideEnd = -1;

    /**
     * Replaces the inherited anchor list and every anchorArray slot with the single guide anchor,
     * so a lookup by any slot lands on it.
     */
    public GuidelineWidget() {
        this.anchors.clear();
        this.anchors.add(this.anchor);

        for (int i = 0; i < this.anchorArray.length; i++) {
            this.anchorArray[i] = this.anchor;
        }

    }

    @Override
    public void updateSolverValues(LinearSystem linearSystem) {
        // Nothing is updated without a parent, because the line's length is taken from the
        // parent's size.
        ConstraintWidget constraintWidget = this.getParent();
        if (constraintWidget != null) {
            int value = linearSystem.getVariableValue(this.anchor);
            // For orientation 1 the solved value is an x, and the line spans the parent's height
            // with zero width; otherwise the value is a y, and the line spans the parent's width
            // with zero height.
            if (this.orientation == 1) {
                this.setX(value);
                this.setY(0);
                this.setHeight(constraintWidget.getHeight());
                this.setWidth(0);
            } else {
                this.setX(0);
                this.setY(value);
                this.setWidth(constraintWidget.getWidth());
                this.setHeight(0);
            }

        }
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setGuideBegin(int guideBegin) {
        // Values of -1 or below are ignored and leave the current mode in place. A valid value
        // clears the other two modes.
        if (guideBegin > -1) {
            this.guidePercent = -1.0F;
            this.guideBegin = guideBegin;
            this.guideEnd = -1;
        }

    }

    public void setGuideEnd(int guideEnd) {
        if (guideEnd > -1) {
            this.guidePercent = -1.0F;
            this.guideBegin = -1;
            this.guideEnd = guideEnd;
        }

    }

    public void setGuidePercent(float guidePercent) {
        if (guidePercent > -1.0F) {
            this.guidePercent = guidePercent;
            this.guideBegin = -1;
            this.guideEnd = -1;
        }

    }

    public void setOrientation(int orientation) {
        // An unchanged orientation skips the rebuild. Otherwise the list and every slot are reset
        // to hold only the new guide anchor.
        if (this.orientation != orientation) {
            this.orientation = orientation;
            this.anchors.clear();
            if (this.orientation == 1) {
                this.anchor = this.left;
            } else {
                this.anchor = this.top;
            }

            this.anchors.add(this.anchor);

            for (int i = 0; i < this.anchorArray.length; i++) {
                this.anchorArray[i] = this.anchor;
            }
        }

    }

    @Override
    public void addToSolver(LinearSystem linearSystem) {
        // The parent must be a ConstraintWidgetContainer, or the cast throws.
        ConstraintWidgetContainer widget = (ConstraintWidgetContainer) this.getParent();
        if (widget != null) {
            // The defaults suit orientation 1: the parent's left and right edges, with
            // wrap-content read from the neighbor's horizontal behaviour at index 0. Orientation 0
            // below switches to top and bottom and to index 1.
            ConstraintAnchor anchor = widget.getAnchor(ConstraintAnchor.Type.LEFT);
            ConstraintAnchor anchor1 = widget.getAnchor(ConstraintAnchor.Type.RIGHT);
            ConstraintWidget container = this.neighbor;
            boolean parentWrapContent;
            if (container != null && container.dimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT) {
                parentWrapContent = true;
            } else {
                parentWrapContent = false;
            }

            if (this.orientation == 0) {
                anchor = widget.getAnchor(ConstraintAnchor.Type.TOP);
                anchor1 = widget.getAnchor(ConstraintAnchor.Type.BOTTOM);
                container = this.neighbor;
                if (container != null && container.dimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT) {
                    parentWrapContent = true;
                } else {
                    parentWrapContent = false;
                }
            }

            // Modes are tried in the order begin, end, percent, so only the first one set takes
            // effect. In begin mode the guide equals the parent's start plus guideBegin. With wrap
            // content, an extra inequality keeps the parent's end at or after the guide.
            if (this.guideBegin != -1) {
                SolverVariable variable = linearSystem.createObjectVariable(this.anchor);
                linearSystem.addEquality(variable, linearSystem.createObjectVariable(anchor), this.guideBegin, 6);
                if (parentWrapContent) {
                    linearSystem.addGreaterThan(linearSystem.createObjectVariable(anchor1), variable, 0, 5);
                }
            } else if (this.guideEnd != -1) {
                SolverVariable variable1 = linearSystem.createObjectVariable(this.anchor);
                SolverVariable variable2 = linearSystem.createObjectVariable(anchor1);
                linearSystem.addEquality(variable1, variable2, -this.guideEnd, 6);
                if (parentWrapContent) {
                    linearSystem.addGreaterThan(variable1, linearSystem.createObjectVariable(anchor), 0, 5);
                    linearSystem.addGreaterThan(variable2, variable1, 0, 5);
                }
            } else if (this.guidePercent != -1.0F) {
                linearSystem.addConstraint(LinearSystem.createRowDimensionPercent(linearSystem, linearSystem.createObjectVariable(this.anchor), linearSystem.createObjectVariable(anchor), linearSystem.createObjectVariable(anchor1), this.guidePercent, this.isRtl));
            }

        }
    }

    @Override
    public boolean isResolved() {
        return true;
    }

    @Override
    public void applyToWidgetPosition(int value) {
        // Resolves the anchors directly against the parent's resolution nodes. The pair across the
        // line is pinned to the parent's start edge at offset 0. The guide pair gets guideBegin
        // from the start edge or -guideEnd from the end edge. Percent mode runs only when the
        // parent's size on that axis is FIXED, because it needs the parent's width or height.
        ConstraintWidget widget = this.getParent();
        if (widget != null) {
            int position;
            if (this.getOrientation() == 1) {
                this.top.getResolutionNode().resolve(1, widget.top.getResolutionNode(), 0);
                this.bottom.getResolutionNode().resolve(1, widget.top.getResolutionNode(), 0);
                if (this.guideBegin != -1) {
                    this.left.getResolutionNode().resolve(1, widget.left.getResolutionNode(), this.guideBegin);
                    this.right.getResolutionNode().resolve(1, widget.left.getResolutionNode(), this.guideBegin);
                } else if (this.guideEnd != -1) {
                    this.left.getResolutionNode().resolve(1, widget.right.getResolutionNode(), -this.guideEnd);
                    this.right.getResolutionNode().resolve(1, widget.right.getResolutionNode(), -this.guideEnd);
                } else if (this.guidePercent != -1.0F && widget.getHorizontalDimensionBehaviour() == DimensionBehaviour.FIXED) {
                    // The cast truncates, so width 400 at 0.25 gives 100 and width 10 at 0.33
                    // gives 3.
                    position = (int) ((float) widget.width * this.guidePercent);
                    this.left.getResolutionNode().resolve(1, widget.left.getResolutionNode(), position);
                    this.right.getResolutionNode().resolve(1, widget.left.getResolutionNode(), position);
                }
            } else {
                this.left.getResolutionNode().resolve(1, widget.left.getResolutionNode(), 0);
                this.right.getResolutionNode().resolve(1, widget.left.getResolutionNode(), 0);
                if (this.guideBegin != -1) {
                    this.top.getResolutionNode().resolve(1, widget.top.getResolutionNode(), this.guideBegin);
                    this.bottom.getResolutionNode().resolve(1, widget.top.getResolutionNode(), this.guideBegin);
                } else if (this.guideEnd != -1) {
                    this.top.getResolutionNode().resolve(1, widget.bottom.getResolutionNode(), -this.guideEnd);
                    this.bottom.getResolutionNode().resolve(1, widget.bottom.getResolutionNode(), -this.guideEnd);
                } else if (this.guidePercent != -1.0F && widget.getVerticalDimensionBehaviour() == DimensionBehaviour.FIXED) {
                    position = (int) ((float) widget.height * this.guidePercent);
                    this.top.getResolutionNode().resolve(1, widget.top.getResolutionNode(), position);
                    this.bottom.getResolutionNode().resolve(1, widget.top.getResolutionNode(), position);
                }
            }

        }
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        // Returns the guide anchor only for the side pair on its own axis: left/right for
        // orientation 1 and top/bottom for 0. Baseline, center and none give null. A side from the
        // other axis breaks out of the switch and ends in the AssertionError.
        switch (type) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
        }

        throw new AssertionError(type.name());
    }

    @Override
    public ArrayList<ConstraintAnchor> getAnchors() {
        return this.anchors;
    }
}
