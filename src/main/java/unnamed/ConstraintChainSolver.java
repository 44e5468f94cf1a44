/*
 * Walks the chains that parent holds for one orientation and, for each one, makes calls on system
 * that link the A entries of the chain's widgets. createChainConstraints picks the orientation's
 * chain array and A offset. When parent.X0(4) is true it first offers the chain to
 * ChainSolverHelper, and otherwise, or when that returns false, passes the chain to
 * createSegmentConstraints. That method links neighbouring widgets along the chain, then pairs the
 * weighted widgets, then places the visible ends by the head's style: spread, spread inside or
 * packed. Orientation 0 uses A[0] and A[1], and any other orientation uses A[2] and A[3].
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintChainSolver {
    public static void createChainConstraints(
            tg parent,
            ig system,
            int orientation) {
        int offset;
        int chainsSize;
        qg[] chains;
        // Orientation 0 reads the count s0 and the array v0 with offset 0, and any other value
        // reads t0 and u0 with offset 2; entries of chains past chainsSize are never visited.
        if (orientation == 0) {
            offset = 0;
            chainsSize = parent.s0;
            chains = parent.v0;
        } else {
            offset = 2;
            chainsSize = parent.t0;
            chains = parent.u0;
        }

        for (int i = 0; i < chainsSize; i++) {
            qg first = chains[i];
            // first.a() runs on each chain head before either solving path reads it.
            first.a();
            // Only a true result from ChainSolverHelper skips the general path, so a false one
            // still falls through to createSegmentConstraints.
            if (parent.X0(4)) {
                boolean done = ChainSolverHelper.solveMatchConstraints(parent, system, orientation, offset, first);
                if (done) {
                    continue;
                }
            }
            createSegmentConstraints(parent, system, orientation, offset, first);
        }
    }

    public static void createSegmentConstraints(
            tg parent, ig system,
            int orientation, int offset, qg chainHead) {
        sg first = chainHead.a;
        sg last = chainHead.c;
        sg firstVisibleWidget = chainHead.b_3;
        sg lastVisibleWidget = chainHead.d;
        sg head = chainHead.e;
        float chainWeight = chainHead.k;
        sg widget = first;

        // isWrapContent comes from the parent's C entry for this orientation, not from any
        // widget's, and it turns on the extra calls against the parent's A entries below.
        boolean isWrapContent = parent.C[orientation] == sg.b.WRAP_CONTENT;
        boolean isChainSpread = false;
        boolean isChainSpreadInside = false;
        boolean isChainPacked = false;
        // head.e0 (orientation 0) or head.f0 sets the style: 0 is spread, 1 spread inside and 2
        // packed. Any other value leaves all three flags false, so of the placement passes at the
        // end only the one for a single visible widget can still run.
        if (orientation == 0) {
            switch (head.e0) {
                case 0:
                    isChainSpread = true;
                    break;
                case 1:
                    isChainSpreadInside = true;
                    break;
                case 2:
                    isChainPacked = true;
                    break;
            }
        } else {
            switch (head.f0) {
                case 0:
                    isChainSpread = true;
                    break;
                case 1:
                    isChainSpreadInside = true;
                    break;
                case 2:
                    isChainPacked = true;
                    break;
            }
        }

        boolean done = false;

        // The loop starts at first and follows the widget found through A[offset + 1].d_2. It
        // moves on only when that widget's A[offset].d_2 leads back to the current one, so only
        // widgets linked both ways are visited.
        while (!done) {
            sg next = null;
            rg begin = widget.A[offset];
            // Strength starts at 4, or at 1 in a wrap-content or packed chain. Packed members
            // other than first and firstVisibleWidget get 6, and spread wrap-content chains get 4.
            // Example: a packed chain that is not wrap content, at its third widget, goes from 1
            // to 6.
            int strength = !isWrapContent && !isChainPacked ? 4 : 1;
            // Every widget but first adds the d() of the linked anchor to its own, so a gap
            // between two members counts the margins on both sides.
            int margin = begin.d();
            if (begin.d_2 != null && widget != first) {
                margin += begin.d_2.d();
            }
            if (isChainPacked && widget != first && widget != firstVisibleWidget) {
                strength = 6;
            } else if (isChainSpread && isWrapContent) {
                strength = 4;
            }
            // A linked A[offset] gets a system.i call with 5 for the first visible widget or 6 for
            // the rest, then a system.e call with the strength chosen above.
            if (begin.d_2 != null) {
                if (widget == firstVisibleWidget) {
                    system.i(begin.i, begin.d_2.i, margin, 5);
                } else {
                    system.i(begin.i, begin.d_2.i, margin, 6);
                }
                system.e(begin.i, begin.d_2.i, margin, strength);
            }

            // In wrap content, a widget whose C() is not 8 and whose C entry is MATCH_CONSTRAINT
            // also gets a system.i call between its own two A entries. Every visited widget gets
            // one against the parent's A[offset].
            if (isWrapContent) {
                if (widget.C() != 8 && widget.C[orientation] == sg.b.MATCH_CONSTRAINT) {
                    system.i(widget.A[offset + 1].i, widget.A[offset].i, 0, 5);
                }
                system.i(widget.A[offset].i, parent.A[offset].i, 0, 6);
            }
            rg nextAnchor = widget.A[offset + 1].d_2;
            if (nextAnchor != null) {
                sg nextWidget = nextAnchor.b_3;
                if (nextWidget.A[offset].d_2 != null
                        && nextWidget.A[offset].d_2.b_3 == widget) {
                    next = nextWidget;
                }
            }
            if (next != null) {
                widget = next;
            } else {
                done = true;
            }
        }

        // This call needs both a last visible widget and a linked A[offset + 1] on last; it passes
        // the last visible widget's end margin negated.
        if (lastVisibleWidget != null && last.A[offset + 1].d_2 != null) {
            rg end = lastVisibleWidget.A[offset + 1];
            system.k(end.i, last.A[offset + 1].d_2.i, -end.d(), 5);
        }
        if (isWrapContent) {
            system.i(parent.A[offset + 1].i,
                    last.A[offset + 1].i,
                    last.A[offset + 1].d(),
                    6);
        }

        // Weights apply only when h holds at least two widgets. totalWeight is j when n is true
        // and p is false, and otherwise the head's k.
        ArrayList<sg> chainWidgets = chainHead.h;
        if (chainWidgets != null) {
            int widgetsSize = chainWidgets.size();
            if (widgetsSize > 1) {
                float totalWeight = chainHead.n && !chainHead.p
                        ? chainHead.j : chainWeight;
                sg prev = null;
                float prevWeight = 0;
                for (int i = 0; i < widgetsSize; i++) {
                    sg widget2 = chainWidgets.get(i);
                    float weight = widget2.g0[orientation];
                    // A negative weight, when p is true, gives the widget a system.e call between
                    // its two A entries at 4. The widget is then skipped and never becomes prev.
                    // Without p the weight is treated as 1.
                    if (weight < 0) {
                        if (chainHead.p) {
                            system.e(
                                    widget2.A[offset + 1].i,
                                    widget2.A[offset].i,
                                    0, 4);
                            continue;
                        } else {
                            weight = 1;
                        }
                    }
                    // A zero weight gets the same call at 6 and is also skipped, so it never pairs
                    // with a neighbour. Example: weights 2, 0 and 3 give one row that pairs the
                    // first widget (2) with the third (3).
                    if (weight == 0) {
                        system.e(
                                widget2.A[offset + 1].i,
                                widget2.A[offset].i,
                                0, 6);
                        continue;
                    }
                    // Each row from system.s() receives the previous weight, the total, the
                    // current weight and the four A variables of the pair, and is then handed to
                    // system.d.
                    if (prev != null) {
                        mg begin = prev.A[offset].i;
                        mg next = prev.A[offset + 1].i;
                        mg beginNext = widget2.A[offset].i;
                        mg end = widget2.A[offset + 1].i;
                        fg row = system.s();
                        row.k(prevWeight, totalWeight, weight, begin, next, beginNext, end);
                        system.d(row);
                    }

                    prev = widget2;
                    prevWeight = weight;
                }
            }
        }
        if (firstVisibleWidget != null) {
            // When only one widget is visible, or the chain is packed, one system.c call spans the
            // chain. It uses the head's V bias for orientation 0, or W otherwise. A single visible
            // widget uses its own A entries in place of first's and last's, and the call is made
            // only when both of the outer linked anchors exist.
            if (firstVisibleWidget == lastVisibleWidget || isChainPacked) {
                rg begin = first.A[offset];
                rg end = last.A[offset + 1];
                mg beginTarget = null;
                mg endTarget = null;
                if (first.A[offset].d_2 != null) {
                    beginTarget = first.A[offset].d_2.i;
                }
                if (last.A[offset + 1].d_2 != null) {
                    endTarget = last.A[offset + 1].d_2.i;
                }
                if (firstVisibleWidget == lastVisibleWidget) {
                    begin = firstVisibleWidget.A[offset];
                    end = firstVisibleWidget.A[offset + 1];
                }
                if (beginTarget != null && endTarget != null) {
                    float bias;
                    if (orientation == 0) {
                        bias = head.V;
                    } else {
                        bias = head.W;
                    }
                    system.c(begin.i, beginTarget,
                            begin.d(), bias,
                            endTarget, end.i,
                            end.d(), 5);
                }
            } else if (isChainSpread && firstVisibleWidget != null) {
                // applyFixedEquality is true when j is positive and equals i; it raises every call
                // in this pass from 4 to 6.
                boolean applyFixedEquality = chainHead.j > 0 && chainHead.i == chainHead.j;
                widget = firstVisibleWidget;
                sg previousVisibleWidget = widget;
                // The pass follows i0[orientation] from the first visible widget and skips widgets
                // whose C() returns 8. A widget that has a visible successor, or that is the last
                // visible one, gets a system.c call with bias 0.5 toward the next widget's
                // A[offset], or toward last's linked end when no visible widget follows.
                while (widget != null) {
                    sg next = widget.i0[orientation];
                    while (next != null && next.C() == 8) {
                        next = next.i0[orientation];
                    }
                    if (next != null || widget == lastVisibleWidget) {
                        rg begin = widget.A[offset];
                        mg start = begin.i;
                        mg startTarget = begin.d_2 != null
                                ? begin.d_2.i : null;
                        // After the first step startTarget is the previous visible widget's
                        // A[offset + 1]. For the first visible widget it is first's linked
                        // A[offset], not its own.
                        if (previousVisibleWidget != widget) {
                            startTarget = previousVisibleWidget.A[offset + 1].i;
                        } else if (widget == firstVisibleWidget && previousVisibleWidget == widget) {
                            startTarget = first.A[offset].d_2 != null
                                    ? first.A[offset].d_2.i : null;
                        }
                        int marginStart = begin.d();
                        int marginEnd = widget.A[offset + 1].d();
                        rg endAnchor;
                        mg end;
                        mg endTarget;
                        if (next != null) {
                            endAnchor = next.A[offset];
                            end = endAnchor.i;
                            endTarget = widget.A[offset + 1].i;
                        } else {
                            endAnchor = last.A[offset + 1].d_2;
                            end = endAnchor != null ? endAnchor.i : null;
                            endTarget = widget.A[offset + 1].i;
                        }
                        if (endAnchor != null) {
                            marginEnd += endAnchor.d();
                        }
                        if (previousVisibleWidget != null) {
                            marginStart += previousVisibleWidget.A[offset + 1].d();
                        }
                        // The call needs all four variables. The first and last visible widgets
                        // then keep only their own outer margin and drop the neighbour margin
                        // added above.
                        if (start != null && startTarget != null && end != null && endTarget != null) {
                            if (widget == firstVisibleWidget) {
                                marginStart = firstVisibleWidget.A[offset].d();
                            }
                            if (widget == lastVisibleWidget) {
                                marginEnd = lastVisibleWidget.A[offset + 1].d();
                            }
                            system.c(start, startTarget, marginStart, 0.5f,
                                    end, endTarget, marginEnd, applyFixedEquality
                                            ? 6
                                            : 4);
                        }
                    }
                    // previousVisibleWidget moves only onto widgets whose C() is not 8, so a run
                    // of such widgets is bridged to the last widget before it.
                    if (widget.C() != 8) {
                        previousVisibleWidget = widget;
                    }
                    widget = next;
                }
            } else if (isChainSpreadInside && firstVisibleWidget != null) {
                boolean applyFixedEquality = chainHead.j > 0 && chainHead.i == chainHead.j;
                widget = firstVisibleWidget;
                sg previousVisibleWidget = widget;
                while (widget != null) {
                    sg next = widget.i0[orientation];
                    while (next != null && next.C() == 8) {
                        next = next.i0[orientation];
                    }
                    // Only inner widgets take part here: the first and last visible widgets, and a
                    // widget with no visible successor, are skipped.
                    if (widget != firstVisibleWidget && widget != lastVisibleWidget && next != null) {
                        // When the successor is the last visible widget, next is cleared. The end
                        // then comes from that widget's A[offset], and the loop stops after this
                        // widget.
                        if (next == lastVisibleWidget) {
                            next = null;
                        }
                        rg begin = widget.A[offset];
                        mg start = begin.i;
                        mg startingPoint = previousVisibleWidget.A[offset + 1].i;
                        int marginStart = begin.d();
                        int marginEnd = widget.A[offset + 1].d();
                        rg endAnchor;
                        mg end;
                        mg endTarget;
                        if (next != null) {
                            endAnchor = next.A[offset];
                            end = endAnchor.i;
                            endTarget = endAnchor.d_2 != null
                                    ? endAnchor.d_2.i : null;
                        } else {
                            endAnchor = lastVisibleWidget.A[offset];
                            end = endAnchor != null ? endAnchor.i : null;
                            endTarget = widget.A[offset + 1].i;
                        }
                        if (endAnchor != null) {
                            marginEnd += endAnchor.d();
                        }
                        if (previousVisibleWidget != null) {
                            marginStart += previousVisibleWidget.A[offset + 1].d();
                        }
                        int strength = applyFixedEquality
                                ? 6
                                : 4;
                        if (start != null && startingPoint != null && end != null && endTarget != null) {
                            system.c(start, startingPoint,
                                    marginStart, 0.5f,
                                    end, endTarget, marginEnd, strength);
                        }
                    }
                    if (widget.C() != 8) {
                        previousVisibleWidget = widget;
                    }
                    widget = next;
                }
                // The outer ends are set apart from the inner loop. With several visible widgets,
                // system.e ties each end to first's or last's linked anchor at 5, the end using a
                // negated margin. A single visible widget gets one system.c call with bias 0.5,
                // which needs both linked anchors.
                rg begin = firstVisibleWidget.A[offset];
                rg beginTarget = first.A[offset].d_2;
                rg end = lastVisibleWidget.A[offset + 1];
                rg endTarget = last.A[offset + 1].d_2;
                if (beginTarget != null) {
                    if (firstVisibleWidget != lastVisibleWidget) {
                        system.e(begin.i, beginTarget.i,
                                begin.d(), 5);
                    } else if (endTarget != null) {
                        system.c(begin.i, beginTarget.i,
                                begin.d(), 0.5f,
                                end.i, endTarget.i,
                                end.d(), 5);
                    }
                }
                if (endTarget != null && firstVisibleWidget != lastVisibleWidget) {
                    system.e(end.i, endTarget.i,
                            -end.d(), 5);
                }
            }
        }
        // Spread and spread-inside chains get one more system.c call with bias 0.5 across the
        // visible ends. When last is not the last visible widget, the end side comes from last's
        // linked A[offset + 1]; if last has none it becomes null and no call is made.
        if ((isChainSpread || isChainSpreadInside) && firstVisibleWidget != null) {
            rg begin = firstVisibleWidget.A[offset];
            rg end = lastVisibleWidget.A[offset + 1];
            mg beginTarget = null;
            mg endTarget = null;
            if (begin.d_2 != null) {
                beginTarget = begin.d_2.i;
            }
            if (end.d_2 != null) {
                endTarget = end.d_2.i;
            }
            if (last != lastVisibleWidget) {
                rg lastTarget = last.A[offset + 1].d_2;
                if (lastTarget != null) {
                    endTarget = lastTarget.i;
                } else {
                    endTarget = null;
                }
            }
            if (firstVisibleWidget == lastVisibleWidget) {
                begin = firstVisibleWidget.A[offset];
                end = firstVisibleWidget.A[offset + 1];
            }
            if (beginTarget != null && endTarget != null) {
                int startMargin = begin.d();
                int endMargin = (lastVisibleWidget != null ? lastVisibleWidget : last).A[offset + 1].d();
                system.c(begin.i, beginTarget,
                        startMargin, 0.5f,
                        endTarget, end.i,
                        endMargin, 5);
            }
        }
    }
}
