package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Creates connections between {@link Record} steps, triggered by {@link AnalyticsEvent}s.
 */
public class StepNavigator
{
   /**
    * Reserved keys in stepReferences. Names passed to addNamedStep or putStepReferenceAndApply
    * must differ from them, or they replace these references.
    */
   private static final String PREVIOUS_BACK_STEP_REFERENCE = "PREVIOUS_BACK_STEP_REFERENCE";
   private static final String NEXT_STEP_REFERENCE = "NEXT_STEP_REFERENCE";
   private static final String PREVIOUS_STEP_REFERENCE = "PREVIOUS_STEP_REFERENCE";
   private static final String CURRENT_STEP_REFERENCE = "CURRENT_STEP_REFERENCE";
   private static final String FIRST_STEP_REFERENCE = "FIRST_STEP_REFERENCE";

   /**
    * Contains unconnected transitions which can not be applied yet.
    * They are re-checked every time a reference is added and applied if corresponding References are resolved.
    */
   public List<Transition2> pendingTransitions = new ArrayList<>();

   /**
    * Maps contain References to already created {@link Record}s.
    */
   public Map<String, Record> stepReferences = new HashMap<>();

   /**
    * Seeds the previous-back reference with a fresh record, so transitions aimed at it can be
    * applied immediately.
    */
   public StepNavigator()
   {
      putStepReference( PREVIOUS_BACK_STEP_REFERENCE, EventFactory.create() );
   }

   /**
    * Binds an event to the current step.
    *
    * @param event {@link AnalyticsEvent} to be attached to the current step.
    * @return Navigator.
    */
   public StepNavigator addAction( AnalyticsEvent event )
   {
      // Needs a current step. Before the first setNextStep or setCurrentStep, getCurrentStep
      // returns null.
      Record currentStep = this.getCurrentStep();

      currentStep.bind( event, new ViewTreeNavigator.RootProvider( currentStep ) );
      return this;
   }

   /**
    * Signalizes about moving to the next step.
    *
    * @param nextStepRef {@link Record} that represents the step you moving to.
    * @return Navigator.
    */
   public StepNavigator setNextStep( Record nextStepRef )
   {
      // The target is published under NEXT_STEP only during the first pass. Pending transitions
      // aimed at NEXT_STEP bind to it before the current step moves.
      putStepReference( NEXT_STEP_REFERENCE, nextStepRef );

      applyPendingTransitions();

      // Removed again, so transitions added later with NEXT_STEP stay pending until the next
      // setNextStep.
      stepReferences.remove( NEXT_STEP_REFERENCE );
      // On the first move there is no current step yet, so PREVIOUS_STEP is set to null.
      putStepReference( PREVIOUS_STEP_REFERENCE, this.getCurrentStep() );
      putStepReference( CURRENT_STEP_REFERENCE, nextStepRef );

      // FIRST_STEP is set on the first move only and never replaced afterwards.
      if( !stepReferences.containsKey( FIRST_STEP_REFERENCE ) )
      {
         putStepReference( FIRST_STEP_REFERENCE, nextStepRef );
      }
      // A second pass resolves pending transitions that refer to the updated CURRENT, PREVIOUS and
      // FIRST references.
      applyPendingTransitions();

      return this;
   }

   /**
    * Registers the step under the given reference and moves to it.
    *
    * @param stepReferenceString unique string that is used to refer to that step
    * @param nextStep            the step to move to.
    * @return Navigator.
    */
   public StepNavigator addNamedStep( String stepReferenceString, Record nextStep )
   {
      // The name is registered before moving, so transitions waiting on it resolve during
      // setNextStep.
      putStepReference( stepReferenceString, nextStep );
      setNextStep( nextStep );
      return this;
   }

   /**
    * Defines the transition from the current step.
    *
    * @param s          event triggering the transition.
    * @param futureStep target step.
    * @return Navigator
    * @see #addTransition(Transition2)
    */
   public StepNavigator addCurrentStepTransition( AnalyticsEvent s, Record futureStep )
   {
      // CURRENT_STEP is resolved at the time of this call. The transition stays on the step that
      // is current now, even after later moves.
      addTransition( createTransition( CURRENT_STEP_REFERENCE, s, futureStep ) );
      return this;
   }

   /**
    * Defines the transition from the current step to the referred step.
    *
    * @param trigger    event triggering the transition.
    * @param stepNameTo reference of the target step.
    * @return Navigator
    * @see #addTransition(Transition2)
    */
   public StepNavigator addCurrentStepTextTransition( AnalyticsEvent trigger, String stepNameTo )
   {
      addTransition( createTextTransition( CURRENT_STEP_REFERENCE, trigger, stepNameTo ) );
      return this;
   }

   /**
    * Defines the transition from the referred step.
    *
    * @param stepNameFrom reference of the source step.
    * @param trigger      event triggering the transition.
    * @param stepNameTo   reference of the target step.
    * @return Navigator
    * @see #addTransition(Transition2)
    */
   public StepNavigator addNamedTextTransition( String stepNameFrom, AnalyticsEvent trigger, String stepNameTo )
   {
      addTransition( createTextTransition( stepNameFrom, trigger, stepNameTo ) );
      return this;
   }

   public final void addTransition( Transition2 transition )
   {
      // Transitions whose references cannot be resolved yet are kept and retried on every apply
      // pass.
      if( !tryApplyTransition( transition ) )
      {
         pendingTransitions.add( transition );
      }
   }

   public final Transition2 createTransition( String stepRef, AnalyticsEvent s, Record futureStep )
   {
      // The source is looked up by key; the destination is already resolved because it holds the
      // record itself.
      return new Transition2( new StepReference( stepRef ), s, new StepReference( futureStep ) );
   }

   public final Transition2 createTextTransition( String stepRef, AnalyticsEvent s, String stepNameTo )
   {
      return new Transition2( new StepReference( stepRef ), s, new StepReference( stepNameTo ) );
   }

   public Record getCurrentStep()
   {
      return stepReferences.get( CURRENT_STEP_REFERENCE );
   }

   public Record getFirstStep()
   {
      return stepReferences.get( FIRST_STEP_REFERENCE );
   }

   public final void putStepReference( String key, Record value )
   {
      stepReferences.put( key, value );
   }

   public StepNavigator markPreviousBackStep()
   {
      // Unlike putStepReferenceAndApply, this does not retry pending transitions; they pick up the
      // new value on the next apply.
      putStepReference( StepNavigator.PREVIOUS_BACK_STEP_REFERENCE, getCurrentStep() );

      return this;
   }

   public StepNavigator setCurrentStep( Record currentStep )
   {
      // Changes only CURRENT_STEP. PREVIOUS and FIRST stay as they are, and no pending transitions
      // are retried.
      putStepReference( CURRENT_STEP_REFERENCE, currentStep );
      return this;
   }

   /**
    * Updates the reference with appropriate {@link Record}, and applies pending transitions.
    *
    * @param ref  Unique key that defines the reference.
    * @param step step stored under the reference.
    */
   public void putStepReferenceAndApply( String ref, Record step )
   {
      stepReferences.put( ref, step );
      applyPendingTransitions();
   }

   /**
    * Tries to find corresponding (by key) {@link Record} in map and sets its reference.
    *
    * @param stepReference {@link StepReference} to be resolved
    */
   public final void resolveReference( StepReference stepReference )
   {
      // Once resolved, a reference is never looked up again, so later changes to the map do not
      // affect it.
      if( StepReference.isResolved( stepReference ) )
      {
         return;
      }

      // A key that is not in the map leaves the reference unresolved.
      Record step = this.stepReferences.get( stepReference.key );

      if( step != null )
      {
         stepReference.setStep( step );
      }
   }

   /**
    * Resolves the references of the {@link Transition2} and, if both are resolved, binds the transition on
    * the source {@link Record}.
    *
    * @param transition to be applied.
    * @return true if the transition was applied.
    */
   public final boolean tryApplyTransition( Transition2 transition )
   {
      resolveReference( transition.source );
      resolveReference( transition.destination );

      boolean transitionApplied = false;

      if( Transition2.isSatisfied( transition ) )
      {
         // The source step listens for the condition event and moves to the destination step.
         transition.source.step.bind( transition.condition, new SingleNodeResult( transition.destination.step ) );
         transitionApplied = true;
      }

      return transitionApplied;
   }

   public final void applyPendingTransitions()
   {
      // Uses the iterator so applied transitions can be removed while looping.
      Iterator<Transition2> iterator = pendingTransitions.iterator();
      while( iterator.hasNext() )
      {
         Transition2 transition = iterator.next();
         if( tryApplyTransition( transition ) )
         {
            iterator.remove();
         }
      }
   }

   public static class Transition2
   {
      //two different references can be related to the same Step.
      public StepReference source;
      public AnalyticsEvent condition;
      public StepReference destination;

      public Transition2( StepReference source, AnalyticsEvent analyticSet, StepReference destination )
      {
         this.source = source;
         this.condition = analyticSet;
         this.destination = destination;
      }

      /**
       * @param transition to be checked if references are resolved.
       * @return true if both {@link StepReference}s have defined {@link Record}.
       */
      public static boolean isSatisfied( Transition2 transition )
      {
         return transition.matches();
      }

      /**
       * @return true if both {@link StepReference}s have defined {@link Record}.
       */
      public final boolean matches()
      {
         return StepReference.isResolved( source ) && StepReference.isResolved( destination );
      }

      @Override
      public String toString()
      {
         // References built from a record have no key, so they print as "null".
         return source.key + " -> [" + condition.getKey() + "] -> " + destination.key;
      }
   }

   /**
    * {@link StepReference} represents String (used to query the {@link Record} from map) and {@link Record} pair.
    * On the {@link Record} presence defines if its resolved or not.
    */
   public static class StepReference
   {
      public String key;
      public Record step;

      public StepReference( String key )
      {
         this.key = key;
      }

      /**
       * Already resolved; the key stays null.
       */
      public StepReference( Record step )
      {
         this.step = step;
      }

      public static boolean isResolved( StepReference stepReference )
      {
         return stepReference.hasStep();
      }

      /**
       * @return is resolved
       */
      public final boolean hasStep()
      {
         return step != null;
      }

      public void setStep( Record step )
      {
         this.step = step;
      }
   }

}
