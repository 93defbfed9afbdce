/*
 * Turns mouse-wheel turns over the level editor into actions chosen by the wheel-mode combo box.
 * Ctrl always zooms, three modes scroll the view or cycle layers or selections, and any other mode
 * runs a per-entity edit. onWheel picks the direction and the branch, and scrollSelection gathers
 * the distinct coordinates or insert indices of the selection and its far edges. scrollSelection
 * then hands each entity to one helper with a sign of -1 for wheel up and 1 for wheel down. Every
 * helper reads and changes the shared EditorWindow, and each pass ends with a dispatch and a full
 * redraw.
 */
package dev.c.mouse;

import dev.app.ui.EditorWindow;
import dev.common.EditOperation;
import dev.common.TripleModeConstants;
import dev.editor.actions.DispatchAction;
import dev.editor.actions.IsolateCycleAction;
import dev.editor.actions.LevelPainter;
import dev.editor.actions.SelectionCycleAction;
import dev.editor.actions.ZoomCycleAction;
import dev.editor.model.EntityInLevel;
import dev.levelview.ZoomFrame;

import java.awt.Point;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public final class WheelScroller {
   
    /**
     * Editor window whose combo box, slider, scroll panes, side panel and level model all handlers
     * read and change.
     */
    private final EditorWindow editor;
    
    public WheelScroller(EditorWindow editor){
       this.editor = editor;
    }
    
                  
          /**
           * Ctrl is tested before the mode, so Ctrl+wheel zooms whatever mode is chosen; the two
           * ZoomCycleAction calls differ only in the fourth flag, false for wheel up and true for
           * wheel down.
           */
          public final void onWheel(MouseWheelEvent evt){
               JScrollPane s = editor.getLayoutHelper().levelPanel.getScrollPane();
               ZoomFrame zoomFrame = editor.getLayoutHelper().zoomFrame;
               String mode = editor.getMouseWheelCombo().getSelectedItem().toString();
               if(evt.getWheelRotation() < 0){ //up (away from you)                
                     if(evt.isControlDown()){
                         new ZoomCycleAction(editor, false, false, false, true).actionPerformed(null);
                     } else if (mode.equals(EditOperation.Scroll_Level_XY.toString()) || mode.equals(EditOperation.Layer_Modes.toString()) || mode.equals(EditOperation.Selection_Modes.toString())){
                         if(mode.equals(EditOperation.Scroll_Level_XY.toString())){
                           if (evt.isShiftDown()){
                              // Shift picks the vertical bar, 25 units per notch; the zoom frame's
                              // pane is used while that frame is visible, otherwise the level
                              // panel's.
                              JScrollBar scrollBar = zoomFrame.isVisible() ? zoomFrame.getScrollPane().getVerticalScrollBar() : s.getVerticalScrollBar();
                              scrollBar.setValue(scrollBar.getValue() - 25);
                           } else {
                              // Without Shift the horizontal bar moves by 50 times the zoom
                              // factor, e.g. 100 units at factor 2; wheel up adds to the
                              // horizontal bar but subtracts from the vertical one.
                              JScrollBar scrollBar =  zoomFrame.isVisible() ? zoomFrame.getScrollPane().getHorizontalScrollBar() : s.getHorizontalScrollBar();
                              scrollBar.setValue(scrollBar.getValue() + 50*editor.getZoomFactor(false));
                           }
                         } else {
                           if(mode.equals(EditOperation.Layer_Modes.toString())){
                              // Layer and selection modes step their cycle forward on wheel up and
                              // backward on wheel down.
                              new IsolateCycleAction(editor, "forward").actionPerformed(null);
                           } else if(mode.equals(EditOperation.Selection_Modes.toString())){   
                              new SelectionCycleAction(editor, "forward").actionPerformed(null);
                           } else {
                              JScrollBar scrollBar =  zoomFrame.isVisible() ? zoomFrame.getScrollPane().getHorizontalScrollBar() : s.getHorizontalScrollBar();
                              scrollBar.setValue(scrollBar.getValue() + 50*editor.getZoomFactor(false));
                           }   
                         }
                     } else {
                       // Any mode other than the three above edits entities, with -1 as the
                       // wheel-up sign.
                       scrollSelection(-1, evt);
                     }
               } else { //down (towards you)
                     if(evt.isControlDown()){
                         // Wheel down runs the same branches with each scroll sign and cycle
                         // direction reversed.
                         new ZoomCycleAction(editor, false, false, true, true).actionPerformed(null);
                     } else if (mode.equals(EditOperation.Scroll_Level_XY.toString()) || mode.equals(EditOperation.Layer_Modes.toString()) || mode.equals(EditOperation.Selection_Modes.toString())){
                        if(mode.equals(EditOperation.Scroll_Level_XY.toString())){
                           if (evt.isShiftDown()){
                             JScrollBar scrollBar = zoomFrame.isVisible() ? zoomFrame.getScrollPane().getVerticalScrollBar() : s.getVerticalScrollBar();
                             scrollBar.setValue(scrollBar.getValue() + 25);
                            } else {
                             JScrollBar scrollBar =  zoomFrame.isVisible() ? zoomFrame.getScrollPane().getHorizontalScrollBar() : s.getHorizontalScrollBar();
                             scrollBar.setValue(scrollBar.getValue() - 50*editor.getZoomFactor(false));
                            }
                        } else {
                          if(mode.equals(EditOperation.Layer_Modes.toString())){
                             new IsolateCycleAction(editor, "backward").actionPerformed(null);
                          } else if(mode.equals(EditOperation.Selection_Modes.toString())){
                            new SelectionCycleAction(editor, "backward").actionPerformed(null);
                          } else {
                            JScrollBar scrollBar =  zoomFrame.isVisible() ? zoomFrame.getScrollPane().getHorizontalScrollBar() : s.getHorizontalScrollBar();
                            scrollBar.setValue(scrollBar.getValue() - 50*editor.getZoomFactor(false));
                          }
                         }
                     } else {
                       // Wheel-down entity edits use sign 1.
                       scrollSelection(1, evt);
                     }
               } 
          }  
        
        /**
         * Runs two passes over the level's entities: the first collects values for the ranking
         * helpers and the far edges of the selection, the second applies the edit chosen by mode
         * to each entity. operator is passed through unchanged to every helper.
         */
        private void scrollSelection(final int operator, MouseWheelEvent evt){
            // Holds distinct values only, so entities sharing a coordinate or insert index
            // collapse into one entry, get the same rank and move together.
            HashSet set = new HashSet();
            // Largest right and bottom edges of the selected entities, used by the plain
            // ContractExpand_X and ContractExpand_Y modes; starting at 0, they stay 0 when nothing
            // is selected or every edge lies at or below 0.
            int largestX = 0;
            int largestY = 0;
            final ArrayList list;
            String mode = editor.getMouseWheelCombo().getSelectedItem().toString();
             for(EntityInLevel entity : editor.getEditorContext().getModel().getEntitiesInLevel()){
                 if(entity.isSelected2()){
                   // Random mode works on an area rather than on ranks, so it collects no values,
                   // though the edges below are still tracked.
                   if(!mode.equals(EditOperation.Contract_Expand_Random_Selection.toString())){
                    // Y modes rank by top coordinate, X modes by left coordinate and stairs modes
                    // by insert index; other modes add nothing.
                    if(mode.equals(EditOperation.ContractExpand_Y_topEntityAsAnchor.toString()) || mode.equals(EditOperation.ContractExpand_Y_centerEntityAsAnchor.toString()) || 
                      mode.equals(EditOperation.ContractExpand_Y_bottomEntityAsAnchor.toString()) || mode.equals(EditOperation.ContractExpand_Y.toString())){ 
                          set.add(entity.getPosition().y);
                    } else if (mode.equals(EditOperation.ContractExpand_X_leftEntityAsAnchor.toString()) || mode.equals(EditOperation.ContractExpand_X_centerEntityAsAnchor.toString()) || 
                            mode.equals(EditOperation.ContractExpand_X_rightEntityAsAnchor.toString()) || mode.equals(EditOperation.ContractExpand_X.toString())){
                          set.add(entity.getPosition().x);
                     } else if (mode.equals(EditOperation.Stairs_vertical_fixedRight.toString()) || mode.equals(EditOperation.Stairs_vertical_fixedLeft.toString()) || 
                             mode.equals(EditOperation.Stairs_horizontal_fixedLeft.toString()) || mode.equals(EditOperation.Stairs_horizontal_fixedRight.toString())){
                              set.add(entity.getInsertIndex());  
                     }
                   }
                    // A far edge is position plus size; e.g. an entity at x 30 with width 20
                    // raises largestX to 50 if it was lower.
                    if(entity.getPosition().getX() + entity.getSize().getWidth() > largestX){
                       largestX = (int) (entity.getPosition().getX() + entity.getSize().getWidth());
                    }
                    if(entity.getPosition().getY() + entity.getSize().getHeight() > largestY){
                       largestY = (int) (entity.getPosition().getY() + entity.getSize().getHeight());
                    }
                }
            }
            // The list starts in HashSet order; each helper sorts it in place before reading ranks
            // from it.
            list = new ArrayList(set);
            // Entity last passed to alignStairs, handed back into it so the next stairs entity can
            // compare positions with it.
            EntityInLevel e2 = null;
            // The amplitude slider sets the step size for every edit below.
            int amount = editor.getAmplitudeSlider().getValue();
            int k = 0; //used for Waves.
            for(EntityInLevel entity : editor.getEditorContext().getModel().getEntitiesInLevel()){
               // Random mode visits every entity, selected or not; all other modes visit only the
               // selection.
               if (entity.isSelected2() || mode.equals(EditOperation.Contract_Expand_Random_Selection.toString())){
                   if(mode.equals(EditOperation.Move_Selection_XY.toString()) || mode.equals(EditOperation.Move_Selection_X.toString()) || mode.equals(EditOperation.Move_Selection_Y.toString())){
                     moveSelectedEntity(entity, mode, amount, operator, evt);
                   } else if(mode.equals(EditOperation.Contract_Expand_Random_Selection.toString())){
                     applyRandomEdit(entity, amount, operator);
                   } else  if(mode.equals(EditOperation.ContractExpand_Y_topEntityAsAnchor.toString()) || (mode.equals(EditOperation.ContractExpand_X_leftEntityAsAnchor.toString()))){ 
                     expandAnchoredToStart(entity, mode, list, amount, operator);
                   } else if (mode.equals(EditOperation.ContractExpand_Y_centerEntityAsAnchor.toString()) || (mode.equals(EditOperation.ContractExpand_X_centerEntityAsAnchor.toString()))
                           || mode.equals(EditOperation.ContractExpand_Y.toString()) || mode.equals(EditOperation.ContractExpand_X.toString())){ 
                     contractExpandCentered(entity, mode, list, amount, operator, largestX, largestY);
                   }  else if (mode.equals(EditOperation.ContractExpand_Y_bottomEntityAsAnchor.toString()) || mode.equals(EditOperation.ContractExpand_X_rightEntityAsAnchor.toString())){
                     expandAnchoredToEnd(entity, mode, list, amount, operator); 
                   } else if (mode.equals(EditOperation.Stairs_vertical_fixedLeft.toString()) || (mode.equals(EditOperation.Stairs_vertical_fixedRight.toString())) || (mode.equals(EditOperation.Stairs_horizontal_fixedLeft.toString())) 
                           || (mode.equals(EditOperation.Stairs_horizontal_fixedRight.toString()))){
                     e2 = alignStairs(entity, mode, list, amount, operator, e2);
                   } else if (mode.equals(EditOperation.Waves_forHorizontalSelection_1.toString()) || mode.equals(EditOperation.Waves_forVerticalSelection.toString()) | 
                           mode.equals(EditOperation.Waves_forHorizontalSelection_2.toString()) || mode.equals(EditOperation.Ramp_forVerticalSelection.toString()) 
                           || mode.equals(EditOperation.Ramp_forHorizontalSelection.toString())){
                     applyWave(entity, mode, amount, operator, k);
                   } 
               // k counts only the entities this loop handles and is read before the increment, so
               // the first handled entity gets 0 as its wave index.
               k++; 
               }                
           } 
        // One MOUSEWHEEL dispatch and a full level redraw follow the pass, even when no entity
        // changed.
        new DispatchAction(editor, 0, "MOUSEWHEEL", null, false).actionPerformed(null);
        LevelPainter.drawLevel(editor, false, false, false);
        System.gc();
    }
    
    /**
     * Acts only on entities lying wholly inside a box around the last mouse point, whose
     * half-width comes from the radius field. Returns early while the selection lock is checked or
     * the field is empty; non-numeric text makes Integer.valueOf throw NumberFormatException.
     */
    private void applyRandomEdit(EntityInLevel entity, int amount, int operator){
          if(editor.sidePanel.getLockSelectionCheck().isSelected()){
              return;
          }
          int mouseX = editor.getLastMousePoint().x;
          int mouseY = editor.getLastMousePoint().y;
          String areaValue = editor.overlayRenderer.getRadiusField().getText();
          if(areaValue.length() <= 0){
              return;
          } else {
            int areaInt = Integer.valueOf(areaValue);
            // In color mode SECOND the horizontal limits are the clamped X and clamped width
            // values instead of the mouse box; in THIRD the vertical limits are the clamped Y and
            // clamped height.
            int leftX = editor.getColorMode() == TripleModeConstants.SECOND ? editor.getClampedX() : mouseX-areaInt;
            int rightX = editor.getColorMode() == TripleModeConstants.SECOND ? editor.getClampedWidth() : mouseX+areaInt;
            int upperY = editor.getColorMode() == TripleModeConstants.THIRD ? editor.getClampedY() : mouseY-areaInt;
            int lowerY = editor.getColorMode() == TripleModeConstants.THIRD ? editor.getClampedHeight() : mouseY+areaInt;
            // An entity crossing any edge is skipped; e.g. mouse x 100 and radius 20 give 80 to
            // 120, so an entity at x 110 with width 15 ends at 125 and is left alone.
            if ((entity.getPosition().x < leftX) || ((entity.getPosition().x + entity.getSize().width) > rightX)){
               return;
            }
             if ((entity.getPosition().y < upperY) || ((entity.getPosition().y + entity.getSize().height) > lowerY)){
               return;
            } 
            
            // Wheel down acts on selected entities with chance 0.10 times amount, certain from
            // amount 10 up; wheel up acts on unselected ones when random times amount exceeds 0.9,
            // e.g. chance 0.7 at amount 3 and none at amount 0. The last DispatchAction flag is
            // false in the first case and true in the second.
            if(operator > 0 && entity.isSelected2()){
               if(Math.random() < 0.10 * amount) {
                new DispatchAction(editor, 1, null, entity, false).actionPerformed(null);
               }
            } else if(operator < 0 && !entity.isSelected2() && Math.random()* amount > 0.9){
              new DispatchAction(editor, 1, null, entity, true).actionPerformed(null);
            }
          }
    }
         
    /**
     * Shifts one entity by amount along one axis. X moves, and XY moves with Shift held, subtract
     * operator times amount from x, so wheel up moves right; Y moves, and XY without Shift, add it
     * to y, so wheel down moves down. E.g. amount 5 with wheel up takes x 100 to 105.
     */
    private void moveSelectedEntity(EntityInLevel entity, String mode, int amount, int operator, MouseWheelEvent evt){
             int newX = entity.getPosition().x;
             int newY = entity.getPosition().y;
              if(mode.equals(EditOperation.Move_Selection_X.toString()) || (mode.equals(EditOperation.Move_Selection_XY.toString()) && evt.isShiftDown())){
                   newX = newX -(operator*amount);
              } else if (mode.equals(EditOperation.Move_Selection_Y.toString()) || mode.equals(EditOperation.Move_Selection_XY.toString())){
                   newY = newY + (operator*amount);
              }
              // This test holds for each of the three move modes, so every entity passed in is
              // repositioned.
              if(mode.equals(EditOperation.Move_Selection_X.toString()) || mode.equals(EditOperation.Move_Selection_Y.toString()) || 
                      (mode.equals(EditOperation.Move_Selection_XY.toString()) && evt.isShiftDown()) || mode.equals(EditOperation.Move_Selection_XY.toString())){    
                  entity.adjustPosition(editor, entity.getTerrain(), new Point(newX, newY));
              }
    }
    
    /**
     * Ranks values ascending; the entity whose top (Y) or left (X) coordinate sits at rank j moves
     * by operator times j times amount, so the gap between neighbouring ranks changes by amount
     * per notch. E.g. tops 10, 40, 70 at amount 4 become 10, 44, 78 on wheel down and 10, 36, 62
     * on wheel up.
     */
    private void expandAnchoredToStart(EntityInLevel entity, String mode, final ArrayList list, int amount, int operator){
            Collections.sort(list,  new AscendingIntComparator(this));
           // Stops at the first matching rank; the values are distinct, so at most one rank can
           // match.
           boolean breakLoop = false;
           // index 0 is the anchor and stays in place
           for(int j = 1; breakLoop == false && j < list.size(); j++){
              if(mode.equals(EditOperation.ContractExpand_Y_topEntityAsAnchor.toString()) && entity.getPosition().y == (Integer)list.get(j) || mode.equals(EditOperation.ContractExpand_X_leftEntityAsAnchor.toString()) && entity.getPosition().x == (Integer)list.get(j)){             
                  breakLoop = true;
                  if(mode.equals(EditOperation.ContractExpand_Y_topEntityAsAnchor.toString())){
                       int newY = entity.getPosition().y + (operator*j*amount);
                       entity.adjustPosition(editor, entity.getTerrain(), new Point(entity.getPosition().x, newY));
                  } else if(mode.equals(EditOperation.ContractExpand_X_leftEntityAsAnchor.toString())){
                       int newX = entity.getPosition().x +(operator*j*amount);
                       entity.adjustPosition(editor, entity.getTerrain(), new Point(newX, entity.getPosition().y));
                  }            
              }
          }
    }    
    
    private void contractExpandCentered(EntityInLevel entity, String mode, final ArrayList list, int amount, int operator, int largestX, int largestY){
            Collections.sort(list,  new AscendingIntComparator(this));
            // center is the middle rank, the upper of the two middles for an even count, e.g. rank
            // 2 of 4. The list holds at least this entity's own coordinate, gathered in the first
            // pass under the same mode, so get(center) has an entry.
            int center = list.size()/2; 
            int midPoint = (Integer)list.get(center);
            if(mode.equals(EditOperation.ContractExpand_X.toString())){
                  // Plain X and Y modes replace the median with the middle of the span from the
                  // smallest coordinate to the selection's far edge; e.g. lefts 0 and 50 with the
                  // right entity 10 wide give largestX 60 and midPoint 30.
                  midPoint = (Integer)list.get(0) + ((largestX-((Integer)list.get(0)))/2);       
           } else if(mode.equals(EditOperation.ContractExpand_Y.toString())){
                  midPoint = (Integer)list.get(0) + ((largestY-((Integer)list.get(0)))/2);
           }
            boolean breakWhere = false;
             for(int j = 0; breakWhere == false && j < list.size(); j++){
                 if(mode.equals(EditOperation.ContractExpand_Y.toString()) || mode.equals(EditOperation.ContractExpand_Y_centerEntityAsAnchor.toString())){
                     if(entity.getPosition().y == (Integer)list.get(j)){
                             breakWhere = true;
                         int newY = entity.getPosition().y;
                         if(mode.equals(EditOperation.ContractExpand_Y_centerEntityAsAnchor.toString()) && (newY != midPoint) || mode.equals(EditOperation.ContractExpand_Y.toString()) && ((newY != midPoint) &&  (newY+entity.getSize().height != midPoint))){
                            // Direction is +operator below midPoint and -operator above, so wheel
                            // down pulls toward it and wheel up pushes away. The anchored mode
                            // scales by rank distance from center: tops 0, 20, 40, 60 give
                            // midPoint 40 and, at amount 3 on wheel down, become 6, 23, 40, 57.
                            // Plain mode moves each by amount alone and also leaves an entity
                            // whose bottom edge touches midPoint.
                            newY = newY < midPoint ? 1*operator : newY > midPoint ?  -1*operator : 0;
                            if(mode.equals(EditOperation.ContractExpand_Y_centerEntityAsAnchor.toString())){
                                    newY *= Math.abs(center-j);
                            }
                           entity.adjustPosition(editor, entity.getTerrain(), new Point(entity.getPosition().x, entity.getPosition().y+(amount*newY))); 
                         }   
                     }
                 } else if(mode.equals(EditOperation.ContractExpand_X.toString()) || (mode.equals(EditOperation.ContractExpand_X_centerEntityAsAnchor.toString()))){
                     if(entity.getPosition().x == (Integer)list.get(j)){
                         breakWhere = true;
                         int newX = entity.getPosition().x;
                         if(mode.equals(EditOperation.ContractExpand_X_centerEntityAsAnchor.toString()) && (newX != midPoint) || mode.equals(EditOperation.ContractExpand_X.toString()) && ((newX != midPoint) &&  (newX+entity.getSize().width != midPoint)) ){
                           // Same rule on the X axis, with the right edge taking the bottom edge's
                           // place in the plain mode.
                           newX = newX < midPoint ? 1*operator : newX > midPoint ?  -1*operator : 0;
                           if(mode.equals(EditOperation.ContractExpand_X_centerEntityAsAnchor.toString())){
                                    newX *= Math.abs(center-j);
                           }
                          entity.adjustPosition(editor, entity.getTerrain(), new Point(entity.getPosition().x+(amount*newX), entity.getPosition().y)); 
                         }     
                     }
                 }  
          }        
    }
    
    /**
     * Ranks values descending, so rank 0 holds the largest coordinate and stays; rank j still
     * moves by operator times j times amount in the positive direction. E.g. tops 70, 40, 10 at
     * amount 4 become 70, 44, 18 on wheel down, closing the gaps, and 70, 36, 2 on wheel up.
     */
    private void expandAnchoredToEnd(EntityInLevel entity, String mode, final ArrayList list, int amount, int operator){
            Collections.sort(list,  new DescendingIntComparator(this));         
            boolean breakLoop = false;
           for(int j = 1; breakLoop == false && j < list.size(); j++){
              if(mode.equals(EditOperation.ContractExpand_Y_bottomEntityAsAnchor.toString()) && entity.getPosition().y == (Integer)list.get(j) || mode.equals(EditOperation.ContractExpand_X_rightEntityAsAnchor.toString()) && entity.getPosition().x == (Integer)list.get(j)){
                  breakLoop = true;
                  if(mode.equals(EditOperation.ContractExpand_Y_bottomEntityAsAnchor.toString())){
                       int newY = entity.getPosition().y + ( operator*j*amount);
                       entity.adjustPosition(editor, entity.getTerrain(), new Point(entity.getPosition().x, newY));
                  } else if(mode.equals(EditOperation.ContractExpand_X_rightEntityAsAnchor.toString())){
                      int newX = entity.getPosition().x + (operator*j*amount);
                      entity.adjustPosition(editor, entity.getTerrain(), new Point(newX, entity.getPosition().y));
                  }            
              }
          }   
    }
    
    /**
     * Ranks insert indices ascending for the fixedLeft modes and descending for fixedRight; rank 0
     * stays and rank i moves by operator times i times amount, along +y for vertical stairs and
     * along -x for horizontal ones. E.g. indices 3, 5, 8, fixedLeft vertical at amount 2 on wheel
     * down: 3 stays, 5 moves down 2 and 8 moves down 4.
     */
    private EntityInLevel alignStairs(EntityInLevel entity, String mode, final ArrayList list, int amount, int operator, EntityInLevel e2){
            if(mode.equals(EditOperation.Stairs_horizontal_fixedLeft.toString()) || mode.equals(EditOperation.Stairs_vertical_fixedLeft.toString())){
                Collections.sort(list,  new AscendingIntComparator(this));
            } else {
                Collections.sort(list,  new DescendingIntComparator(this));
            }        
            boolean thirdBreak = false;
                for(int i = 1; thirdBreak == false && i < list.size(); i++){ 
                    thirdBreak = entity.getInsertIndex() == (Integer)list.get(i);
                        if(thirdBreak){
                        // An entity at the same position the previous stairs entity reports now
                        // takes one step fewer than its rank.
                        if(e2 != null && entity.getPosition().equals(e2.getPosition())){ 
                            i--;
                        }
                        if(mode.equals(EditOperation.Stairs_vertical_fixedLeft.toString())){
                            entity.adjustPosition(editor, entity.getTerrain(), new Point(entity.getPosition().x, entity.getPosition().y + (operator*i*amount)));
                        } else if (mode.equals(EditOperation.Stairs_vertical_fixedRight.toString())){
                            entity.adjustPosition(editor, entity.getTerrain(), new Point(entity.getPosition().x, entity.getPosition().y + (operator*i*amount)));
                        } else if (mode.equals(EditOperation.Stairs_horizontal_fixedLeft.toString())){
                            entity.adjustPosition(editor, entity.getTerrain(), new Point(entity.getPosition().x - (operator*i*amount), entity.getPosition().y));
                        } else if (mode.equals(EditOperation.Stairs_horizontal_fixedRight.toString())){  
                            entity.adjustPosition(editor, entity.getTerrain(), new Point(entity.getPosition().x - (operator*i*amount), entity.getPosition().y));
                        }
                  }                         
              }
             // The entity is returned whether or not it matched, and the caller keeps it as e2 for
             // the next call.
             return entity;
    }
    
    /**
     * Offsets one entity by a curve of its own coordinate; the trig functions read the integer
     * coordinate as radians and the int cast truncates the sum toward zero. E.g.
     * Waves_forHorizontalSelection_1 at amount 5 on wheel down: x 1 gives sin about 0.84, times 10
     * about 8.4, so y 100 becomes 108.
     */
    private void applyWave(EntityInLevel entity, String mode, int amount, int operator, int k){
             int nX = entity.getPosition().x;
             int nY = entity.getPosition().y;
              if(mode.equals(EditOperation.Waves_forHorizontalSelection_1.toString())){
                   nX = nX;
                   nY = (int)(Math.sin(nX)*(amount*2)*operator + nY);
              } else if (mode.equals(EditOperation.Waves_forVerticalSelection.toString())){
                   // Vertical waves move x by the cosine of y times 10 times amount, a wider swing
                   // than the horizontal sine's 2 times amount.
                   nX = (int)(Math.cos(nY)*(amount*10)*operator + nX);
                   nY = nY; 
              } else if (mode.equals(EditOperation.Waves_forHorizontalSelection_2.toString())){
                   nX = nX;
                   // The second horizontal wave also adds k times amount, so each later handled
                   // entity rises one more step; e.g. k 3 at amount 5 adds 15.
                   nY = (int)(Math.sin(nX)*(amount*2)*operator + nY) + (k*amount);
              } else if (mode.equals(EditOperation.Ramp_forVerticalSelection.toString())){
                   // Math.log is only taken for a y value above 0; an entity at y 0 or less
                   // keeps its x.
                   nX = nY > 0 ? (int)(Math.log(nY)*(amount*1.5)*operator + nX) : nX;
                   nY = nY;
              } else if (mode.equals(EditOperation.Ramp_forHorizontalSelection.toString())){
                   nX = nX;
                   // The horizontal ramp adds a sine term of amount alone plus operator times k
                   // squared, so handling order 0, 1, 2, 3 adds 0, 1, 4, 9 on wheel down.
                   nY = (int)(Math.sin(nX)*(amount*1)*operator + nY) + (operator*k*k);
              }
              // beginChange and refreshBounds run on the model once for every entity, before its
              // move.
              editor.getEditorContext().getModel().beginChange();
              editor.getEditorContext().getModel().refreshBounds();
              entity.adjustPosition(editor, entity.getTerrain(), new Point(nX, nY));
    }
   
}
