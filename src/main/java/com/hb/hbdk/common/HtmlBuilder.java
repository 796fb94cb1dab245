/*
 * Builds the quiz page that a WebView shows: each question with its options. Tapping an option
 * marks the answer right or wrong and shows the answer and its analysis, once per question. The
 * page tells its JavaScript bridge "Android" of each answer: in practice a wrong answer is added
 * to the error set, in the error set (errorSet) a right one is removed from it. Finishing, or
 * answering the last question, raises an alert with the counts. Options are lettered in answer-id
 * order, the order that a question's answer letter counts in.
 */
package com.hb.hbdk.common;

import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.api.entity.ChoiceQuestionAnswer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HtmlBuilder {

	private static final Comparator<ChoiceQuestionAnswer> BY_ID = new Comparator<ChoiceQuestionAnswer>() {
		public int compare(ChoiceQuestionAnswer a, ChoiceQuestionAnswer b) {
			return a.getId() < b.getId() ? -1 : (a.getId() == b.getId() ? 0 : 1);
		}
	};

	public static String build(List<ChoiceQuestion> questions, boolean errorSet) {
		StringBuilder sb = new StringBuilder();
		sb.append("<html><head><meta charset=\"utf-8\"/><style>")
				.append(".opt{padding:8px;margin:4px 0;background:#EEF3F8;}.res{color:#C62828;}.ana{display:none;color:#2E7D32;}")
				.append("</style><script>")
				.append("var total=").append(questions.size()).append(",done=0,right=0,wrong=0;")
				.append("function answer(id,ok){var q=document.getElementById('q'+id);")
				.append("if(q.getAttribute('data-done'))return;q.setAttribute('data-done','1');done++;")
				.append("if(ok)right++;else wrong++;")
				.append("document.getElementById('r'+id).innerHTML=ok?'回答正确':'回答错误';")
				.append("document.getElementById('a'+id).style.display='block';")
				.append(errorSet ? "if(ok&&window.Android)Android.removeWrongQuestion(id);"
						: "if(!ok&&window.Android)Android.addWrongQuestion(id);")
				.append("if(done==total)finish();}")
				.append("function finish(){alert('共 '+total+' 题，已答 '+done+' 题，答对 '+right+' 题，答错 '+wrong+' 题');}")
				.append("</script></head><body>");
		for (ChoiceQuestion q : questions) {
			sb.append("<div id=\"q").append(q.getId()).append("\"><p>").append(q.getIndexContent()).append(' ')
					.append(q.getQuestContent()).append("</p>");
			List<ChoiceQuestionAnswer> answers = q.getAnswers();
			Collections.sort(answers, BY_ID);
			for (int i = 0; i < answers.size(); i++) {
				ChoiceQuestionAnswer a = answers.get(i);
				sb.append("<div class=\"opt\" onclick=\"answer(").append(q.getId()).append(',')
						.append(a.getIsright() == 1).append(")\">").append((char) ('A' + i)).append(". ")
						.append(a.getContent()).append("</div>");
			}
			sb.append("<p class=\"res\" id=\"r").append(q.getId()).append("\"></p><p class=\"ana\" id=\"a")
					.append(q.getId()).append("\">答案：").append(q.getAnswer()).append("<br/>解析：")
					.append(q.getAnalysis()).append("</p></div><hr/>");
		}
		sb.append("<button onclick=\"finish()\">结束答题</button></body></html>");
		return sb.toString();
	}
}
