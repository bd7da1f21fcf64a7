/*
 * SCORM 1.2 run-time for a SCORM unit shown by ScormFragment.
 * The page defines tl_sco_data (the learner's saved state) before this script and loads the
 * package in an iframe; the package finds window.API. Each LMSCommit and LMSFinish sends the
 * state to the app through JSInterface.commit(json).
 */
(function () {
  var data = window.tl_sco_data || {};

  function text(value) {
    return (value === null || value === undefined || value === 'null') ? '' : String(value);
  }

  var cmi = {
    'cmi.core.student_id': text(data.student_id),
    'cmi.core.student_name': text(data.student_name),
    'cmi.core.lesson_location': text(data.lesson_location),
    'cmi.core.lesson_status': text(data.lesson_status) || 'not attempted',
    'cmi.core.entry': text(data.suspend_data) ? 'resume' : 'ab-initio',
    'cmi.core.credit': 'credit',
    'cmi.core.lesson_mode': 'normal',
    'cmi.core.total_time': '0000:00:00',
    'cmi.core.session_time': '0000:00:00',
    'cmi.core.score.raw': '',
    'cmi.core.score.min': '',
    'cmi.core.score.max': '',
    'cmi.suspend_data': text(data.suspend_data),
    'cmi.launch_data': text(data.datafromlms),
    'cmi.objectives._count': '0',
    'cmi.interactions._count': '0'
  };
  var totalSeconds = parseInt(data.total_time, 10) || 0;
  var lastError = '0';
  var started = false;

  function count(prefix) {
    return parseInt(cmi[prefix + '._count'], 10) || 0;
  }

  // Keeps cmi.objectives._count and cmi.interactions._count one past the highest index set.
  function track(name) {
    var m = /^cmi\.(objectives|interactions)\.(\d+)\./.exec(name);
    if (m) {
      var key = 'cmi.' + m[1];
      var index = parseInt(m[2], 10);
      if (index >= count(key)) { cmi[key + '._count'] = String(index + 1); }
    }
  }

  function seconds(time) {
    var parts = text(time).split(':');
    if (parts.length !== 3) { return 0; }
    return (parseInt(parts[0], 10) || 0) * 3600 + (parseInt(parts[1], 10) || 0) * 60 +
        Math.round(parseFloat(parts[2]) || 0);
  }

  function number(value) {
    var n = parseInt(value, 10);
    return isNaN(n) ? 0 : n;
  }

  function list(prefix, fields) {
    var out = [];
    for (var i = 0; i < count(prefix); i++) {
      var item = {};
      for (var f = 0; f < fields.length; f++) {
        var v = cmi[prefix + '.' + i + '.' + fields[f][0]];
        if (v !== undefined) { item[fields[f][1]] = v; }
      }
      out.push(item);
    }
    return out;
  }

  function state() {
    var objectives = list('cmi.objectives', [['id', 'id'], ['status', 'status']]);
    for (var i = 0; i < objectives.length; i++) {
      objectives[i].score = {
        raw: number(cmi['cmi.objectives.' + i + '.score.raw']),
        min: number(cmi['cmi.objectives.' + i + '.score.min']),
        max: number(cmi['cmi.objectives.' + i + '.score.max'])
      };
    }
    return {
      lesson_status: cmi['cmi.core.lesson_status'],
      lesson_location: cmi['cmi.core.lesson_location'],
      suspend_data: cmi['cmi.suspend_data'],
      session_time: cmi['cmi.core.session_time'],
      total_time: totalSeconds + seconds(cmi['cmi.core.session_time']),
      objectives: objectives,
      interactions: list('cmi.interactions', [['id', 'id'], ['type', 'type'], ['result', 'result'],
          ['latency', 'latency'], ['student_response', 'student_response'], ['time', 'time'],
          ['weighting', 'weighting']])
    };
  }

  function commit() {
    if (window.JSInterface && JSInterface.commit) {
      JSInterface.commit(JSON.stringify(state()));
    }
  }

  window.API = {
    LMSInitialize: function () { started = true; lastError = '0'; return 'true'; },
    LMSFinish: function () { commit(); started = false; return 'true'; },
    LMSGetValue: function (name) {
      lastError = '0';
      if (cmi.hasOwnProperty(name)) { return cmi[name]; }
      if (/\._count$/.test(name)) { return '0'; }
      if (/^cmi\.(objectives|interactions)\.\d+\./.test(name)) { return ''; }
      lastError = '401';
      return '';
    },
    LMSSetValue: function (name, value) {
      lastError = '0';
      cmi[name] = text(value);
      track(name);
      return 'true';
    },
    LMSCommit: function () { commit(); return 'true'; },
    LMSGetLastError: function () { return lastError; },
    LMSGetErrorString: function (code) {
      return { '0': 'No error', '401': 'Not implemented', '301': 'Not initialized' }[code] || 'General error';
    },
    LMSGetDiagnostic: function (code) { return this.LMSGetErrorString(code || lastError); }
  };
})();
